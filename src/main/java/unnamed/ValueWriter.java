/*
 * Writes a value into one of two JournalNib fields, chosen by kind, and always returns
 * Unit.INSTANCE.
 */
package unnamed;

import dranonor.engine.Image;
import dranonor.engine.TextMeshProUGUI;
import dranonor.game.JournalNib;

/**
 * Setters of a journal nib's bound fields: kind 0 the animal image, kind 1 the label.
 */
public final class ValueWriter implements TwoArgFunction {
    public final int kind;

    public ValueWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target, Object value) {
        JournalNib nib = (JournalNib) target;
        // Any kind other than 0 writes the label; a value of the wrong type throws
        // ClassCastException.
        if (kind == 0) nib.animalImage = (Image) value;
        else nib.label = (TextMeshProUGUI) value;
        return Unit.INSTANCE;
    }
}

/*
 * Every instance writes the panel field whatever its kind; a non-GameObject value throws
 * ClassCastException, and null clears the panel.
 */
package unnamed;

import dranonor.engine.GameObject;
import dranonor.game.JournalNib;

/**
 * Setter of a journal nib's bound GameObject field (kind 29: panel).
 */
public final class GameObjectWriter implements TwoArgFunction {
    public final int kind;

    public GameObjectWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target, Object value) {
        ((JournalNib) target).panel = (GameObject) value;
        return Unit.INSTANCE;
    }
}

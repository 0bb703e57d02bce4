/*
 * Function2 that assigns a value to one BillboardCreature field chosen by kind and returns Unit.
 */
package unnamed;

import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.game.Ally;
import dranonor.game.BillboardCreature;

import kotlin.jvm.functions.Function2;

/**
 * Writes one bound field of a BillboardCreature; kind selects the field.
 */
public final class SetterFn implements Function2<Object, Object, Object> {
    public final byte kind;

    public SetterFn(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target, Object value) {
        BillboardCreature b = (BillboardCreature) target;
        // Kinds 23 to 28 select named fields, and every other kind writes image, so an unexpected
        // kind overwrites the image without any error.
        switch (kind) {
            case 23: b.relativeToPositionMarker = (GameObject) value; break;
            case 24: b.introAndMods = (GameObject) value; break;
            case 25: b.shadow = (Image) value; break;
            case 26: b.original = (Ally) value; break;
            // Float fields expect a boxed Float, so passing a Double or any other type throws
            // ClassCastException.
            case 27: b.shadowAmountTarget = (Float) value; break;
            case 28: b.colorifyAmount = (Float) value; break;
            default: b.image = (Image) value; break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

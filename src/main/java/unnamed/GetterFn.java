/*
 * Adapts field reads of a BillboardCreature to a one-argument function: the kind byte fixed at
 * construction picks which field invoke returns.
 */
package unnamed;

import dranonor.game.BillboardCreature;

import kotlin.jvm.functions.Function1;

/**
 * Reads one bound field of a BillboardCreature; kind selects the field.
 */
public final class GetterFn implements Function1<Object, Object> {
    public final byte kind;

    public GetterFn(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target) {
        // A target that is not a BillboardCreature throws ClassCastException here.
        BillboardCreature b = (BillboardCreature) target;
        switch (kind) {
            case 7: return b.image;
            case 8: return b.relativeToPositionMarker;
            case 9: return b.introAndMods;
            case 10: return b.shadow;
            case 11: return b.original;
            case 12: return b.shadowAmountTarget;
            case 13: return b.colorifyAmount;
            // Any kind outside 7 to 13, including 0, returns scaler.
            default: return b.scaler;
        }
    }
}

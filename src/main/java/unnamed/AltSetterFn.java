/*
 * Casts the target to BillboardCreature and the value to GameObject, so a wrong type throws
 * ClassCastException; it returns Unit because Function2 must return a value.
 */
package unnamed;

import dranonor.engine.GameObject;
import dranonor.game.BillboardCreature;

import kotlin.jvm.functions.Function2;

/**
 * Writes the bound scaler of a BillboardCreature.
 */
public final class AltSetterFn implements Function2<Object, Object, Object> {
    public final byte kind;

    public AltSetterFn(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target, Object value) {
        ((BillboardCreature) target).scaler = (GameObject) value;
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Animates one field of a script in two steps: `update` evaluates the curve at a clip time and
 * keeps the float, then `apply` converts it by kind and passes the behaviour and the converted
 * value to the `FieldInfo`'s setter. `update` must run before `apply`, otherwise the field
 * receives the initial 0.
 */
package unnamed;

import dranonor.engine.MonoBehaviour;

import kotlin.jvm.functions.Function2;

/** A clip curve driving a script's bound field through its FieldInfo setter. kind 0 float, 1 int (rounded), 2 bool (above 0.5). */
public final class MonoBehaviourTrack extends Animation2 {
    public final FieldInfo info;
    public final MonoBehaviour behaviour;
    public final AnimationTrack curve;
    public final byte kind;
    public float value;

    public MonoBehaviourTrack(FieldInfo info, MonoBehaviour behaviour, AnimationTrack curve, byte kind) {
        this.info = info;
        this.behaviour = behaviour;
        this.curve = curve;
        this.kind = kind;
    }

    @Override
    public void update(float time) {
        // Only the raw float is cached here; conversion and the field write wait for `apply`.
        value = curve.evaluate(time);
    }

    @Override
    public void apply() {
        Object boxed;
        switch (kind) {
            case 0:
                boxed = value;
                break;
            case 1:
                // `Math.round` of a float gives an int, with halves rounding up; for example, 2.5
                // gives 3 and -2.5 gives -2.
                boxed = Math.round(value);
                break;
            default:
                // Any kind other than 0 or 1 is treated as bool; exactly 0.5 gives false.
                boxed = value > 0.5f;
                break;
        }
        ((Function2) info.setter).invoke(behaviour, boxed);
    }
}

/*
 * Gives every curve one evaluation contract: subclasses supply valueAt, and evaluate ignores its
 * random argument unless a subclass overrides it. Parsing from json always goes through
 * MinMaxCurve's rules.
 */
package unnamed;

/**
 * A float that varies over time: a keyframed {@link AnimCurve}, or a particle {@link MinMaxCurve}
 * whose value may also depend on a random number in 0..1.
 */
public abstract class Curve {
    /** The value at time {@code t}. */
    public abstract float valueAt(float t);

    /** The value at time {@code t}; {@code random} picks between the two bounds of a min-max curve. */
    public float evaluate(float t, float random) {
        return valueAt(t);
    }

    /** Reads a particle MinMaxCurve from json; anything that is not a map is the constant {@code def}. */
    public static Curve fromJson(Object json, float def) {
        return MinMaxCurve.fromJson(json, def);
    }
}

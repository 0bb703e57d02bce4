/*
 * Builds a particle curve value from Unity-style JSON and evaluates it at a normalized time, with
 * a random factor in [0, 1] for the random modes. `fromJson` reads the scalars and the mode, and
 * `readCurve` turns each `AnimationCurve` map into an `AnimationTrack` of keyframes. `evaluate`
 * then combines curves and scalars by mode. A missing curve never throws; it falls back to the
 * scalar or to the other curve.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Unity's particle MinMaxCurve. minMaxState: 0 constant {@code scalar}, 1 curve times scalar,
 * 2 random between two curves times scalar, 3 random between {@code minScalar} and {@code scalar}.
 */
public final class MinMaxCurve extends Curve {
    public int mode;
    public float scalar;
    public float minScalar;
    public AnimCurve maxCurve;
    public AnimCurve minCurve;

    /**
     * Setting both bounds to the same constant means that mode 3 still returns that constant
     * whatever random value is passed.
     */
    public MinMaxCurve(float constant) {
        this.scalar = constant;
        this.minScalar = constant;
    }

    public static MinMaxCurve fromJson(Object json, float def) {
        // Non-map JSON, including null, gives a constant curve of `def` in mode 0.
        if (!(json instanceof Map)) {
            return new MinMaxCurve(def);
        }
        Map<?, ?> m = (Map<?, ?>) json;
        MinMaxCurve curve = new MinMaxCurve(JsonValues.toFloat(m.get("scalar"), def));
        curve.mode = JsonValues.toInt(0, m.get("minMaxState"));
        // If `minScalar` is absent it copies `scalar`, so a random range with no lower bound
        // collapses to the constant.
        curve.minScalar = JsonValues.toFloat(m.get("minScalar"), curve.scalar);
        curve.maxCurve = readCurve(m.get("maxCurve"));
        curve.minCurve = readCurve(m.get("minCurve"));
        return curve;
    }

    /** An AnimationCurve in Unity's form {m_Curve:[{time,value,inSlope,outSlope}], m_PreInfinity, m_PostInfinity}. */
    private static AnimCurve readCurve(Object json) {
        if (!(json instanceof Map)) {
            return null;
        }
        Map<?, ?> m = (Map<?, ?>) json;
        AnimCurve curve = new AnimationTrack();
        // Both wrap modes default to 2 when the map omits them.
        curve.preWrap = JsonValues.toInt(2, m.get("m_PreInfinity"));
        curve.postWrap = JsonValues.toInt(2, m.get("m_PostInfinity"));
        Object keys = m.get("m_Curve");
        if (keys instanceof List) {
            for (Object k : (List<?>) keys) {
                // Keyframes that are not maps are skipped; missing time, value or slopes read as
                // 0.
                if (k instanceof Map) {
                    Map<?, ?> key = (Map<?, ?>) k;
                    curve.addKeyframe(new Keyframe(JsonValues.toFloat(key.get("time"), 0f), JsonValues.toFloat(key.get("value"), 0f),
                            JsonValues.toFloat(key.get("inSlope"), 0f), JsonValues.toFloat(key.get("outSlope"), 0f)));
                }
            }
        }
        return curve;
    }

    @Override
    public float valueAt(float t) {
        // Using random = 1 picks the top of any random range, which for mode 2 means the max
        // curve.
        return evaluate(t, 1f);
    }

    @Override
    public float evaluate(float t, float random) {
        switch (mode) {
            case 1:
                // Without a max curve, mode 1 degrades to the plain scalar.
                return maxCurve != null ? maxCurve.evaluate(t) * scalar : scalar;
            case 2: {
                float max = maxCurve != null ? maxCurve.evaluate(t) : 1f;
                // Without a min curve, min equals max, so mode 2 loses its randomness. Without a
                // max curve either, the result is just `scalar`.
                float min = minCurve != null ? minCurve.evaluate(t) : max;
                // For example, min 0.2, max 1, random 0.5 and scalar 2 give (0.2 + 0.8 × 0.5) × 2
                // = 1.2.
                return (min + (max - min) * random) * scalar;
            }
            case 3:
                // No curves are used here. For example, `minScalar` 1, `scalar` 3 and random 0.25
                // give 1.5.
                return minScalar + (scalar - minScalar) * random;
            default:
                return scalar;
        }
    }
}

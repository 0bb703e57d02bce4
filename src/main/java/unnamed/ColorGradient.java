/*
 * Samples a colour over a 0..1 parameter from two independent key lists, one for RGB and one for
 * alpha, built directly or read from Unity's serialized map by fromJson. evaluate finds the key
 * segment containing t in each list separately, then blends or holds the key values according to
 * mode. The two-argument form copies that result into a caller's Color. Key times must be
 * ascending, and each times array must be as long as its values array, because indexes found in
 * the times are used on the values.
 */
package unnamed;

import java.util.Map;

/**
 * Unity's Gradient: colour keys and alpha keys over 0..1, blended linearly between keys (mode 0)
 * or holding each key's value up to its time (mode 1, Fixed).
 */
public class ColorGradient implements Gradient {
    /**
     * colorTimes runs parallel to colorValues, and alphaTimes to alphaValues; mode is 0 (blend)
     * unless set, and 1 holds key values.
     */
    public float[] colorTimes;
    public Color[] colorValues;
    public float[] alphaTimes;
    public float[] alphaValues;
    public int mode;

    /** A white, opaque gradient. */
    public ColorGradient() {
        this(new float[]{0f, 1f}, new Color[]{new Color(1f, 1f, 1f, 1f), new Color(1f, 1f, 1f, 1f)},
                new float[]{0f, 1f}, new float[]{1f, 1f});
    }

    public ColorGradient(float[] colorTimes, Color[] colorValues, float[] alphaTimes, float[] alphaValues) {
        this.colorTimes = colorTimes;
        this.colorValues = colorValues;
        this.alphaTimes = alphaTimes;
        this.alphaValues = alphaValues;
    }

    /**
     * Reads Unity's serialized form: key0..key7 {r,g,b,a}, ctime0..7 and atime0..7 (0..65535),
     * m_NumColorKeys, m_NumAlphaKeys, m_Mode. Anything else gives the white gradient.
     */
    public static ColorGradient fromJson(Object json) {
        if (!(json instanceof Map)) {
            return new ColorGradient();
        }
        Map<?, ?> m = (Map<?, ?>) json;
        // Key counts are clamped to 1..8: a stored 12 becomes 8 and 0 becomes 1, so the arrays are
        // never empty.
        int colorCount = Math.max(1, Math.min(8, JsonValues.toInt(2, m.get("m_NumColorKeys"))));
        int alphaCount = Math.max(1, Math.min(8, JsonValues.toInt(2, m.get("m_NumAlphaKeys"))));
        float[] colorTimes = new float[colorCount];
        Color[] colors = new Color[colorCount];
        for (int i = 0; i < colorCount; i++) {
            // Stored times are 16-bit fractions of the gradient's length: 65535 gives 1.0 and
            // 32768 gives about 0.5.
            colorTimes[i] = JsonValues.toFloat(m.get("ctime" + i), 0f) / 65535f;
            colors[i] = JsonValues.toColor(m.get("key" + i), new Color(1f, 1f, 1f, 1f));
        }
        float[] alphaTimes = new float[alphaCount];
        float[] alphas = new float[alphaCount];
        for (int i = 0; i < alphaCount; i++) {
            alphaTimes[i] = JsonValues.toFloat(m.get("atime" + i), 0f) / 65535f;
            // Alpha key i takes the alpha of the same key{i} entry that colour key i reads; only
            // its time is read separately.
            alphas[i] = JsonValues.toColor(m.get("key" + i), new Color(1f, 1f, 1f, 1f)).a;
        }
        ColorGradient gradient = new ColorGradient(colorTimes, colors, alphaTimes, alphas);
        gradient.mode = JsonValues.toInt(0, m.get("m_Mode"));
        return gradient;
    }

    /** The colour at {@code t} (0 start, 1 end). */
    public Color evaluate(float t) {
        float[] rgb = new float[3];
        int n = colorTimes.length;
        // The index of the last key at or before t, or -1 when t comes before the first key.
        int i = segment(colorTimes, t);
        if (i < 0 || i >= n - 1 || mode == 1) {
            // Before the first key the first colour is used, and at or after the last key the last
            // one; Fixed mode uses fixedIndex instead. The clamp keeps the index inside the array.
            Color c = colorValues[Math.max(0, Math.min(n - 1, mode == 1 ? fixedIndex(colorTimes, t) : i < 0 ? 0 : n - 1))];
            rgb[0] = c.r;
            rgb[1] = c.g;
            rgb[2] = c.b;
        } else {
            // Blend example: times {0, 1}, black then white, and t = 0.25 give segment 0, fraction
            // 0.25 and a grey of 0.25.
            float f = fraction(colorTimes, i, t);
            Color a = colorValues[i];
            Color b = colorValues[i + 1];
            rgb[0] = a.r + (b.r - a.r) * f;
            rgb[1] = a.g + (b.g - a.g) * f;
            rgb[2] = a.b + (b.b - a.b) * f;
        }
        float alpha;
        int an = alphaTimes.length;
        int j = segment(alphaTimes, t);
        // Alpha is resolved the same way as the colour but over its own keys, so the two lists may
        // have different counts and times.
        if (j < 0 || j >= an - 1 || mode == 1) {
            alpha = alphaValues[Math.max(0, Math.min(an - 1, mode == 1 ? fixedIndex(alphaTimes, t) : j < 0 ? 0 : an - 1))];
        } else {
            float f = fraction(alphaTimes, j, t);
            alpha = alphaValues[j] + (alphaValues[j + 1] - alphaValues[j]) * f;
        }
        return new Color(rgb[0], rgb[1], rgb[2], alpha);
    }

    /** The colour at {@code t}, written into {@code out} (both field names); returns {@code out}. */
    @Override
    public Color evaluate(float t, Color out) {
        Color c = evaluate(t);
        // Both names are written so that code reading either r or red sees the same value;
        // evaluate(t) still allocates one temporary Color.
        out.r = out.red = c.r;
        out.g = out.green = c.g;
        out.b = out.blue = c.b;
        out.a = out.alpha = c.a;
        return out;
    }

    /** The key index i with times[i] <= t < times[i+1]; -1 before the first key. */
    private static int segment(float[] times, float t) {
        int i = -1;
        // A linear scan: with times {0, 0.5, 1}, t = 0.5 gives 1 and t = 1 gives 2, the last key.
        while (i + 1 < times.length && times[i + 1] <= t) {
            i++;
        }
        return i;
    }

    /** In Fixed mode a key's value holds from the previous key's time up to its own time. */
    private static int fixedIndex(float[] times, float t) {
        for (int i = 0; i < times.length; i++) {
            // The first key whose time is at or after t: times {0, 0.5, 1} and t = 0.3 give key 1;
            // a t past every key gives the last key.
            if (t <= times[i]) {
                return i;
            }
        }
        return times.length - 1;
    }

    private static float fraction(float[] times, int i, float t) {
        float span = times[i + 1] - times[i];
        // Two keys at the same time give a fraction of 1, taking the later key's value instead of
        // dividing by zero.
        return span > 0f ? (t - times[i]) / span : 1f;
    }
}

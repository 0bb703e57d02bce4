/*
 * An immutable particle colour setting read from Unity-style JSON; each colour and gradient is
 * exposed under two field names that refer to the same object. `fromJson` never fails on bad
 * input, and anything missing defaults to white or to whatever `ColorGradient.fromJson` returns
 * for a missing value. `lerp` is a static helper that blends two colours into a caller-supplied
 * output.
 */
package unnamed;

import java.util.Map;

/**
 * Unity's particle MinMaxGradient. mode (minMaxState): 0 the colour maxColor, 1 maxGradient over
 * time, 2 random between minColor and maxColor, 3 random between the two gradients, 4 a random
 * point on maxGradient. The colours and gradients also go by colorMax/colorMin/gradientMax/
 * gradientMin (the same objects).
 */
public final class MinMaxGradient {
    public final int mode;
    public final Color maxColor;
    public final Color minColor;
    public final ColorGradient maxGradient;
    public final ColorGradient minGradient;
    public final Color colorMax;
    public final Color colorMin;
    public final ColorGradient gradientMax;
    public final ColorGradient gradientMin;

    public MinMaxGradient(int mode, Color minColor, Color maxColor, ColorGradient minGradient, ColorGradient maxGradient) {
        this.mode = mode;
        // Each alias is assigned the same reference, so a change made through `maxColor` is
        // visible through `colorMax`.
        this.maxColor = this.colorMax = maxColor;
        this.minColor = this.colorMin = minColor;
        this.maxGradient = this.gradientMax = maxGradient;
        this.minGradient = this.gradientMin = minGradient;
    }

    /** Reads {minMaxState, minColor, maxColor, minGradient, maxGradient}; anything else is constant white. */
    public static MinMaxGradient fromJson(Object json) {
        // Substituting an empty map makes every lookup below return null, so each value takes its
        // default.
        Map<?, ?> m = json instanceof Map ? (Map<?, ?>) json : EmptyMap.INSTANCE;
        // One white instance serves as the default for both colours, so when both are missing they
        // are the same object.
        Color white = new Color(1f, 1f, 1f, 1f);
        return new MinMaxGradient(JsonValues.toInt(0, m.get("minMaxState")),
                JsonValues.toColor(m.get("minColor"), white), JsonValues.toColor(m.get("maxColor"), white),
                ColorGradient.fromJson(m.get("minGradient")), ColorGradient.fromJson(m.get("maxGradient")));
    }

    /** Writes the blend of a and b at t (0 gives a) into out (both field names); returns out. */
    public static Color lerp(Color a, Color b, float t, Color out) {
        // All four channels are computed before `out` is written, so `out` may be `a` or `b`
        // itself. `t` is not clamped, so values outside [0, 1] extrapolate; for example, a.r 0,
        // b.r 1 and t 0.25 give 0.25.
        float r = a.r + (b.r - a.r) * t;
        float g = a.g + (b.g - a.g) * t;
        float bl = a.b + (b.b - a.b) * t;
        float al = a.a + (b.a - a.a) * t;
        // Both the short and the long field names are written, so readers of either one see the
        // blend.
        out.r = out.red = r;
        out.g = out.green = g;
        out.b = out.blue = bl;
        out.a = out.alpha = al;
        return out;
    }
}

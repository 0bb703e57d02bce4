/*
 * interpolate with base equal to start is a plain lerp, so (4, 0, 0.25f, 0) gives 1; max just
 * forwards to Math.max.
 */
package unnamed;

/** Small numeric helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    /** base + (end - start) * t; with base == start, the linear interpolation from start to end. */
    public static float interpolate(float end, float start, float t, float base) {
        return base + (end - start) * t;
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }
}

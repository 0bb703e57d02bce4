/*
 * Adds int and float clamps to JsonValues. If min exceeds max, the result is min: clamp(5, 10, 0)
 * gives 10.
 */
package unnamed;

/** The json coercion helpers of {@link JsonValues} under another name, plus clamp and lerp. */
public class MathUtil extends JsonValues {
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** {@code base + (to - from) * t}: the point a fraction t along from {@code from} to {@code to}, measured from {@code base}. */
    public static float interpolate(float to, float from, float t, float base) {
        // interpolate(10, 2, 0.5f, 2) gives (10 - 2) * 0.5 + 2 = 6.
        return (to - from) * t + base;
    }
}

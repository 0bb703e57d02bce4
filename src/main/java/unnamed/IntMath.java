/*
 * Clamps ints and floats, and builds osName once at class load from the Android release string.
 */
package unnamed;

/** Clamping helpers (kotlin.ranges.coerceIn) and the OS name for user agents. */
public final class IntMath {
    public static final String osName = "Android OS " + android.os.Build.VERSION.RELEASE;

    private IntMath() {
    }

    public static int clamp(int value, int min, int max) {
        // Checks min first: with min above max, a value below min gives min and anything else
        // gives max.
        return value < min ? min : Math.min(value, max);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}

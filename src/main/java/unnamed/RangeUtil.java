/*
 * Clamps an int into a range with Kotlin's coerceIn.
 */
package unnamed;

/** kotlin.ranges coerceIn. */
public final class RangeUtil {
    private RangeUtil() {
    }

    public static int coerceIn(int value, int min, int max) {
        // coerceIn(-3, 0, 10) gives 0; min above max throws IllegalArgumentException.
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}

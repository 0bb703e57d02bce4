/*
 * Clamps a long into a range with Kotlin's coerceIn.
 */
package unnamed;

/** kotlin.ranges coerceIn for longs. */
public final class RangeMath {
    private RangeMath() {
    }

    public static long clamp(long value, long min, long max) {
        // clamp(15, 0, 10) gives 10; Kotlin throws IllegalArgumentException when min exceeds max.
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}

/*
 * Builds the step-one IntRange from start to endExclusive - 1; an end of Integer.MIN_VALUE returns
 * EMPTY, because subtracting one would overflow.
 */
package unnamed;

/** Kotlin's {@code start until end}: the ints from start up to end - 1. */
public class Ranges {
    public static IntRange range(int start, int endExclusive) {
        return endExclusive <= Integer.MIN_VALUE ? IntRange.EMPTY : new IntRange(start, endExclusive - 1, 1);
    }
}

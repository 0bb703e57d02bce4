/*
 * Integer range whose emptiness, equality, hash and text use only the fields a and b inherited
 * from IntProgression. The step plays no part in them.
 */
package unnamed;

/**
 * A range of values of type `Int`.
 */
public final class IntRange extends IntProgression {
    /**
     * A range with no items. Actually, `1..0`
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    @Override
    public final boolean equals(Object other) {
        // Any two empty ranges are equal whatever their bounds. Two non-empty ranges are equal
        // when a and b match, even if their steps differ.
        return (other instanceof IntRange) && ((isEmpty() && ((IntRange) other).isEmpty()) || (this.a == ((IntRange) other).a && b == ((IntRange) other).b));
    }

    @Override
    public final int hashCode() {
        // Returns -1 for every empty range, which keeps the hash consistent with equals treating
        // all empty ranges as equal.
        return isEmpty() ? -1 : a * 31 + b;
    }

    @Override
    public final boolean isEmpty() {
        // Empty exactly when a exceeds b. Equal values count as non-empty.
        return a > b;
    }

    @Override
    public final String toString() {
        return a + ".." + b;
    }
}

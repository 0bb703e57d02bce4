/*
 * Stores a progression with its last element normalised to the value the steps actually reach, so
 * iteration can stop on equality. Equality and hashing treat every empty progression as the same.
 */
package unnamed;

/**
 * An arithmetic progression of ints (kotlin.ranges.IntProgression): {@code first}/{@code a},
 * {@code last}/{@code b} (the last element actually reached) and {@code step}/{@code c}.
 */
public class IntProgression {
    public final int a;
    public final int b;
    public final int c;
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.a = this.first = start;
        // 1..9 step 3 stores last as 7, not 9.
        this.b = this.last = lastElement(start, endInclusive, step);
        this.c = this.step = step;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // start >= end returns end: 3..3 keeps one element, 5..3 is empty. Otherwise end drops
            // by the gap: for 1..9 step 3, floorMod(9,3)=0 and floorMod(1,3)=1, floorMod(-1,3)=2,
            // so last is 7.
            return start >= end ? end : end - Math.floorMod(Math.floorMod(end, step) - Math.floorMod(start, step), step);
        }
        // Mirror for negative steps: 10 downTo 1 step -3 gives floorMod(10,3)=1 and
        // floorMod(1,3)=1, gap 0, so last stays 1.
        return start <= end ? end : end + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(end, -step), -step);
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntProgression && (isEmpty() && ((IntProgression) other).isEmpty()
                || first == ((IntProgression) other).first && last == ((IntProgression) other).last && step == ((IntProgression) other).step);
    }

    @Override
    public int hashCode() {
        // Every empty progression hashes to -1, matching equals.
        return isEmpty() ? -1 : 31 * (31 * first + last) + step;
    }

    @Override
    public String toString() {
        // 1..7 step 3 prints as "1..7 step 3"; a negative step prints as downTo with the step's
        // sign flipped.
        return step > 0 ? first + ".." + last + " step " + step : first + " downTo " + last + " step " + -step;
    }
}

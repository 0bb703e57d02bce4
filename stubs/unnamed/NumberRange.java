// Stand-in for the Kotlin stdlib's IntRange: first..last inclusive.
package unnamed;

public class NumberRange extends NumberProgression {
    public static final NumberRange EMPTY = new NumberRange(1, 0, 1);

    /**
     * Takes a step here, while Kotlin's IntRange takes only the two bounds and always uses a step
     * of 1.
     */
    public NumberRange(int first, int last, int step) {
        super(first, last, step);
    }
}

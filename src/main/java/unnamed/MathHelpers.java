/*
 * clamp limits value to [min, max], so clamp(12, 0, 10) gives 10.
 */
package unnamed;

/** Small integer helpers. */
public final class MathHelpers {
    private MathHelpers() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}

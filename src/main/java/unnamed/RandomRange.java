/*
 * Draws floats and ints from one unseeded static Random shared by all callers. Each float helper
 * forwards to range(float, float) and each int helper to range(int, int).
 */
package unnamed;

import java.util.Random;

/**
 * Unity-style random numbers for game scripts (not the battle's seeded rolls, see BattleSetup):
 * float ranges are inclusive, int ranges exclude the maximum.
 */
public final class RandomRange {
    private static final Random random = new Random();

    private RandomRange() {
    }

    /** A float in [0, 1]. */
    public static float value() {
        return random.nextFloat();
    }

    public static float nextFloat() {
        return random.nextFloat();
    }

    public static float random() {
        return random.nextFloat();
    }

    public static float range(float min, float max) {
        // Scales a draw from nextFloat into the span: with min 2, max 4 and a draw of 0.25 this
        // gives 2.5. Swapped bounds are not rejected; the result then falls between max and min.
        return min + (max - min) * random.nextFloat();
    }

    /** An int in [min, max); min when the range is empty. */
    public static int range(int min, int max) {
        // An empty or inverted range returns min instead of throwing.
        if (max <= min) {
            return min;
        }
        // The span is computed in long because max - min can exceed the int range, as with min
        // Integer.MIN_VALUE and max Integer.MAX_VALUE. With min 3 and max 7, a draw times 4 lies
        // in [0, 4) and truncates to 0..3, so 3..6.
        return (int) (min + (long) (random.nextDouble() * ((long) max - (long) min)));
    }

    public static int nextInt(int min, int max) {
        return range(min, max);
    }

    public static float nextFloat(float min, float max) {
        return range(min, max);
    }

    public static int rangeInt(int min, int max) {
        return range(min, max);
    }

    public static int randomInt(int min, int max) {
        return range(min, max);
    }

    public static float rangeFloat(float min, float max) {
        return range(min, max);
    }

    public static float randomFloat(float min, float max) {
        return range(min, max);
    }

    public static float randomBetween(float min, float max) {
        return range(min, max);
    }

    public static float between(float min, float max) {
        return range(min, max);
    }
}

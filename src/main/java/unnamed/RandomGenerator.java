/*
 * Returns ints from a private java.util.Random instance, with the upper bound excluded.
 */
package unnamed;

import java.util.Random;

/**
 * A random generator (C# Random): next(min, max) is an int in [min, max).
 */
public final class RandomGenerator {
    private final Random random = new Random();

    public int next(int min, int max) {
        // An empty or inverted range returns min. next(2, 5) gives 2 + nextInt(3), so 2, 3 or 4.
        if (max <= min) {
            return min;
        }
        return min + random.nextInt(max - min);
    }
}

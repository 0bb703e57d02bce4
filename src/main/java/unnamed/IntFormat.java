/*
 * Turns ints into text, alone or between a prefix and a suffix.
 */
package unnamed;

/**
 * Number-to-text helpers.
 */
public final class IntFormat {
    private IntFormat() {
    }

    public static String format(int value) {
        return String.valueOf(value);
    }

    /** prefix, the number, suffix. */
    public static String between(int value, String prefix, String suffix) {
        // between(5, "x", "px") gives "x5px"; a null prefix or suffix prints as "null".
        return prefix + value + suffix;
    }
}

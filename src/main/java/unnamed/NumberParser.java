/*
 * Parses text into numbers, returning null instead of throwing for empty, null or malformed input.
 * The int parsers catch `NumberFormatException` from `Integer.parseInt`; the `BigInteger` variant
 * strips a leading plus first.
 */
package unnamed;

/** Integer parsing that returns null instead of throwing (kotlin.text.toIntOrNull). */
public final class NumberParser {
    private NumberParser() {
    }

    public static Integer toIntOrNull(int radix, String text) {
        // Null or empty text returns null before parsing, so no exception is thrown for them.
        if (text == null || text.isEmpty()) return null;
        try {
            // Out-of-range values and an invalid radix also raise `NumberFormatException`, so they
            // too yield null; for example, "2147483648" in radix 10 gives null.
            return Integer.parseInt(text, radix);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer parseIntOrNull(int radix, String text) {
        return toIntOrNull(radix, text);
    }

    /** A whole number too large for an int (but well formed), or null. */
    public static java.math.BigInteger parseOverflowOrNull(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            // One leading plus is removed before `BigInteger` parses the rest; any other malformed
            // text yields null.
            return new java.math.BigInteger(text.startsWith("+") ? text.substring(1) : text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

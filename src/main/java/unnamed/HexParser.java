/*
 * Folds hex digits left to right into an int by value * 16 + digit.
 */
package unnamed;

/** Reads {@code length} hex digits of {@code hex} from {@code start} as an int; a digit that is not hex throws NumberFormatException. */
public final class HexParser {
    private HexParser() {
    }

    public static int parseHex(int start, int length, String hex) {
        int value = 0;
        // Stops at the end of the string without error, so a length running past it reads fewer
        // digits, and length 0 gives 0.
        for (int i = start; i < start + length && i < hex.length(); i++) {
            int digit = Character.digit(hex.charAt(i), 16);
            if (digit < 0) throw new NumberFormatException(hex);
            // Example: start 1, length 2 on "x1A" gives 1 * 16 + 10 = 26; more than eight digits
            // overflow the int and wrap.
            value = value * 16 + digit;
        }
        return value;
    }
}

package unnamed;

/** Reads {@code length} hex digits of {@code hex} from {@code start} as an int; a bad digit counts as 0. */
public final class HexParser {
    private HexParser() {
    }

    public static int parseHex(int start, int length, String hex) {
        int value = 0;
        for (int i = start; i < start + length && i < hex.length(); i++) {
            int digit = Character.digit(hex.charAt(i), 16);
            value = value * 16 + Math.max(digit, 0);
        }
        return value;
    }
}

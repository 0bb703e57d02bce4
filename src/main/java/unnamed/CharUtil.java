/*
 * Whitespace test that accepts both Java whitespace and Unicode space characters, so a no-break
 * space counts too.
 */
package unnamed;

/**
 * Character tests (C# char.IsWhiteSpace).
 */
public final class CharUtil {
    private CharUtil() {
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}

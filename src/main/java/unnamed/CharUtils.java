/*
 * Second entry point for the same whitespace test; it forwards to CharUtil.
 */
package unnamed;

/**
 * Character tests (C# char.IsWhiteSpace).
 */
public final class CharUtils {
    private CharUtils() {
    }

    public static boolean isWhitespace(char c) {
        return CharUtil.isWhitespace(c);
    }
}

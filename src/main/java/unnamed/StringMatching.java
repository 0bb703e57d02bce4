/*
 * Prefix and suffix tests built on String.regionMatches, with optional case folding.
 */
package unnamed;

/** String prefix/suffix tests with optional case folding (kotlin.text). */
public final class StringMatching {
    private StringMatching() {
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase) {
        // When suffix is longer than s the start offset is negative, and regionMatches then
        // returns false.
        return s.regionMatches(ignoreCase, s.length() - suffix.length(), suffix, 0, suffix.length());
    }
}

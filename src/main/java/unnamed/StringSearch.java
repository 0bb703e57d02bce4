/*
 * Static wrappers over Kotlin's StringsKt, several under duplicate names that behave the same. The
 * methods taking a mask stand for calls to Kotlin functions with default arguments. Bit 2 means
 * startIndex was left at its default, and in the string indexOf bit 4 means ignoreCase was left at
 * its default of false.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Renamed kotlin.text helpers (StringsKt). An {@code int mask} argument is Kotlin's default-argument
 * mask: bit 1 set means the start index was left at its default.
 */
public final class StringSearch {
    private StringSearch() {
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean startsWithFlag(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(s, suffix, ignoreCase);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static boolean containsChar(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static int indexOf(CharSequence s, char c, int startIndex, int mask) {
        // With bit 2 set the search starts at 0 whatever startIndex is: in "a.b.c", searching for
        // '.' from 3 gives 1 with mask 2 and 3 with mask 0.
        return StringsKt.indexOf(s, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    public static int indexOfChar(CharSequence s, char c, int startIndex, int mask) {
        return indexOf(s, c, startIndex, mask);
    }

    public static int indexOf(CharSequence s, String other, int startIndex, boolean ignoreCase, int mask) {
        // Bit 4 forces ignoreCase to false even when true is passed.
        return StringsKt.indexOf(s, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static int lastIndexOf(CharSequence s, char c, int startIndex, int mask) {
        // The default start for a backward search is the last index, so with bit 2 set the whole
        // string is searched.
        return StringsKt.lastIndexOf(s, c, (mask & 2) != 0 ? StringsKt.getLastIndex(s) : startIndex, false);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static CharSequence trimToSequence(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static String trimmed(String s) {
        return StringsKt.trim(s).toString();
    }

    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String truncate(int n, String s) {
        // Same as take: the first n chars, or all of s when it is shorter; a negative n throws
        // IllegalArgumentException.
        return StringsKt.take(s, n);
    }

    public static String dropFirst(int n, String s) {
        return StringsKt.drop(s, n);
    }

    public static String dropChars(int n, String s) {
        // Drops the last n chars, just like dropLast.
        return StringsKt.dropLast(s, n);
    }

    public static String dropLast(int n, CharSequence s) {
        return StringsKt.dropLast(s.toString(), n);
    }

    /** Pads with leading zeros to at least {@code length} characters. */
    public static String padLeft(int length, CharSequence s) {
        // Text already at or past length comes back unchanged: padLeft(3, "7") is "007" and
        // padLeft(2, "123") is "123".
        return StringsKt.padStart(s, length, '0').toString();
    }

    public static String removePrefix(String s, String prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    public static String substringAfter(String s, String delimiter) {
        // When the delimiter is missing, the whole of s is returned.
        return StringsKt.substringAfter(s, delimiter, s);
    }

    public static String substringBefore(String s, char delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }

    public static String replace(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    public static List<String> split(CharSequence s, char[] delimiters) {
        // A limit of 0 means no limit; adjacent delimiters produce empty strings.
        return StringsKt.split(s, delimiters, false, 0);
    }

    /** Removes one pair of surrounding quotes (either kind); null stays null. */
    public static String unquote(String s, char quote, char otherQuote) {
        if (s == null) {
            return null;
        }
        // Trimming first means surrounding spaces are never mistaken for the quotes.
        String t = s.trim();
        // A lone quote character is shorter than two, so it is returned as it is.
        if (t.length() >= 2) {
            char first = t.charAt(0);
            // Both ends must hold the same character; text opened with one quote kind and closed
            // with the other is only trimmed.
            if ((first == quote || first == otherQuote) && t.charAt(t.length() - 1) == first) {
                return t.substring(1, t.length() - 1);
            }
        }
        return t;
    }
}

/*
 * Static wrappers over Kotlin's string functions, plus a null test that also treats destroyed
 * engine objects as null.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Renamed kotlin.text / string-template helpers. */
public final class StringExtensions {
    private StringExtensions() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** A value as string templates show it ("null" for null). */
    public static String stringOf(Object value) {
        return String.valueOf(value);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(s, suffix, ignoreCase);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static boolean textEquals(String a, String b, boolean ignoreCase) {
        // Two nulls compare equal; with ignoreCase, "Abc" equals "aBC".
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static int parseInt(String s) {
        // Throws NumberFormatException for anything other than a plain decimal int, including text
        // with surrounding spaces.
        return Integer.parseInt(s);
    }

    /** Unity's {@code obj == null}: also true for a destroyed engine object. */
    public static boolean isNull(Object obj) {
        return SharedHelpers.isNullOrFalseValue(obj);
    }

    public static String trim(String s) {
        // Kotlin's trim drops leading and trailing characters by Char.isWhitespace, a wider set
        // than String.trim removes.
        return StringsKt.trim(s).toString();
    }

    public static String replace(String s, String oldValue, String newValue) {
        // Replaces every occurrence of oldValue literally and case-sensitively; replaceText and
        // replaceAll do exactly the same, and replaceAll takes no regex.
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    public static String replaceText(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    public static String replaceAll(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    public static String removeSuffix(String s, String suffix) {
        // Returns s unchanged when it does not end with suffix.
        return StringsKt.removeSuffix(s, suffix);
    }
}

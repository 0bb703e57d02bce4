// Stand-in for renamed Kotlin stdlib string helpers (kotlin.text.StringsKt): only what the app's code calls.
package unnamed;

public class StringUtil {

    /** Index of {@code ch} in {@code s} from {@code startIndex}, or -1 (the last argument is the stdlib's default-argument mask). */
    public static int indexOf(String s, char ch, int startIndex, int defaultMask) {
        return s.indexOf(ch, Math.max(startIndex, 0));
    }

    /** The text before the first {@code delimiter}, or the whole string when there is none. */
    public static String substringBefore(String s, char delimiter) {
        int i = s.indexOf(delimiter);
        return i < 0 ? s : s.substring(0, i);
    }

    /** {@code s} without leading and trailing whitespace (Kotlin's notion of whitespace). */
    public static CharSequence trim(Object s) {
        CharSequence text = (CharSequence) s;
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && isWhitespace(text.charAt(start))) start++;
        while (end >= start && isWhitespace(text.charAt(end))) end--;
        return text.subSequence(start, end + 1);
    }

    public static String formatName(String s) {
        return s;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String concat(Object a, String b) {
        return a + b;
    }

    static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}

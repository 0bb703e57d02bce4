/*
 * String helpers for asset paths.
 */
package unnamed;

/** String helpers of the asset loader (renamed kotlin.text functions). */
public final class StringKit {
    private StringKit() {
    }

    public static String substringAfterLast(String s, char delimiter) {
        // Passing s as the missing-delimiter result returns the whole string when the delimiter is
        // absent.
        return kotlin.text.StringsKt.substringAfterLast(s, delimiter, s);
    }

    /** "a/b.c.png" to "a/b.c": drops the text from the last dot of the file name. */
    public static String withoutExtension(String s) {
        int dot = s.lastIndexOf('.');
        // A dot that appears only in a folder name, as in "a.b/c", lies before the last slash and
        // is left alone.
        return dot > s.lastIndexOf('/') ? s.substring(0, dot) : s;
    }
}

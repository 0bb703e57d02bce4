/*
 * Joins three strings with `+`, so a null argument appears as the text "null".
 */
package unnamed;

/** String concatenation helper. */
public final class MiscHelpers {
    private MiscHelpers() {
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }
}

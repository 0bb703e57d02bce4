/*
 * Returns null for null, blank or unparsable text: " 2.5 " gives 2.5f, "abc" gives null, and "NaN"
 * parses.
 */
package unnamed;

/** Float parsing that returns null instead of throwing (kotlin.text.toFloatOrNull). */
public final class FloatParser {
    private FloatParser() {
    }

    public static Float parseOrNull(String text) {
        if (text == null) return null;
        String t = text.trim();
        if (t.isEmpty()) return null;
        try {
            return Float.parseFloat(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

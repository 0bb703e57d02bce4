/*
 * Builds strings from numbers, prefixes and suffixes, and sets joined text on a label. Every
 * method is static, and the class cannot be instantiated.
 */
package unnamed;

import dranonor.engine.TextMeshProUGUI;

/**
 * Text joins used by scripts and error messages.
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(Object... parts) {
        return ProtoUtil.concat(parts);
    }

    /** prefix followed by the number, e.g. "state_t: 7". */
    public static String concat(int value, String prefix) {
        // Uses plain string concatenation. For example, concat(7, "state_t: ") gives "state_t: 7",
        // and a null prefix gives "null7".
        return prefix + value;
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    /** The builder's text, then the number and suffix. */
    public static String appendToString(int value, String suffix, StringBuilder builder) {
        // Appends to the caller's own builder, so the builder keeps the added number and suffix
        // after the call.
        return builder.append(value).append(suffix).toString();
    }

    /** Sets text + suffix on the label. */
    public static void setConcatenatedText(String text, String suffix, TextMeshProUGUI label) {
        // String.valueOf turns a null text into the word null, so a null text with suffix "x"
        // shows "nullx" instead of failing.
        label.setText(String.valueOf(text) + suffix);
    }
}

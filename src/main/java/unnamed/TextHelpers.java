/*
 * Concatenation helpers for label text; null parts print as "null".
 */
package unnamed;

import dranonor.engine.TextMeshProUGUI;

/**
 * Text helpers for labels.
 */
public final class TextHelpers {
    private TextHelpers() {
    }

    public static String concat(String a, String b) {
        return String.valueOf(a) + b;
    }

    /** Sets text + suffix on the label. */
    public static void setTextWithSuffix(String text, String suffix, TextMeshProUGUI label) {
        // A null text becomes "null" before the suffix: null with "%" sets "null%".
        label.setText(String.valueOf(text) + suffix);
    }
}

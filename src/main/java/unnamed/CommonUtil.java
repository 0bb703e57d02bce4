/*
 * Forwards the destroyed-object check to SharedHelpers and wraps plain text conversion.
 */
package unnamed;

import java.util.Locale;

/**
 * Small script helpers: Unity's null-or-destroyed check and text conversion.
 */
public final class CommonUtil {
    private CommonUtil() {
    }

    /** True for null and for an engine object that was destroyed. */
    public static boolean isNullOrDestroyed(Object obj) {
        return SharedHelpers.isNullOrFalseValue(obj);
    }

    public static String stringify(Object value) {
        return String.valueOf(value);
    }

    public static String toUpper(String text) {
        // Locale.ROOT keeps the result independent of the device language, so "i" always becomes
        // "I"; null passes through as null.
        return text == null ? null : text.toUpperCase(Locale.ROOT);
    }
}

/*
 * Static helpers only; the private constructor blocks instances.
 */
package unnamed;

/**
 * Value checks and text conversion.
 */
public final class ValueUtil {
    private ValueUtil() {
    }

    public static boolean isNullOrFalseValue(Object obj) {
        return SharedHelpers.isNullOrFalseValue(obj);
    }

    /**
     * null becomes the empty string rather than "null".
     */
    public static String toStr(Object value) {
        return value == null ? "" : value.toString();
    }
}

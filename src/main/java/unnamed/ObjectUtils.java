/*
 * Wraps Objects.equals, so two nulls are equal and one null is not.
 */
package unnamed;

/**
 * Null-safe equality of two objects.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}

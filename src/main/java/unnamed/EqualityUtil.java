/*
 * Null-safe equality through Objects.equals; when a is non-null, its own equals method decides.
 */
package unnamed;

/**
 * Null-safe equality (kotlin.jvm.internal.Intrinsics.areEqual).
 */
public final class EqualityUtil {
    private EqualityUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}

/*
 * Three static names for one check, each delegating to `Objects.equals`: two nulls are equal, a
 * single null is unequal, and otherwise `a.equals(b)` decides.
 */
package unnamed;

import java.util.Objects;

/**
 * Null-safe equality (Kotlin's {@code Intrinsics.areEqual}) under the names its callers use.
 */
public final class MethodInvoker {
    private MethodInvoker() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean valuesEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean b(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

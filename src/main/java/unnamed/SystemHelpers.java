/*
 * Identity comparison of two references; two nulls are equal, and equals() is never called.
 */
package unnamed;

/**
 * Reference equality (C# ReferenceEquals).
 */
public final class SystemHelpers {
    private SystemHelpers() {
    }

    public static boolean referenceEquality(Object a, Object b) {
        return a == b;
    }
}

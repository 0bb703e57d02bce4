/*
 * Delegates the null-or-destroyed test to SharedHelpers.isNullOrFalseValue.
 */
package unnamed;

/**
 * Unity's object null test: null or destroyed.
 */
public final class Unity {
    private Unity() {
    }

    public static boolean isNull(Object obj) {
        return SharedHelpers.isNullOrFalseValue(obj);
    }
}

/*
 * Static check helpers that throw unchecked exceptions; several forward to Kotlin's Intrinsics.
 */
package unnamed;

import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

/** Null, state and argument checks (renamed kotlin Intrinsics / Preconditions helpers). */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * fail and failState behave identically, and both always throw.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void checkMainThread(String message) {
        // Loopers are compared by identity, and a thread with no looper gets null, so it fails
        // too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNonNegative(int value, String name) {
        // Zero is allowed; unlike BaseTask's version, this returns nothing.
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }
}

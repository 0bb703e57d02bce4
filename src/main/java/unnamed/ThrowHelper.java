/*
 * Throws exceptions for script errors: invalid-operation failures as IllegalStateException and
 * not-found failures as NoSuchElementException. None of the methods returns normally.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Throws the .NET-style exceptions the scripts raise (InvalidOperation, NotFound).
 */
public final class ThrowHelper {
    private ThrowHelper() {
    }

    public static void invalidOperation(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwInvalidOperation(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwNotFound(String message) {
        throw new NoSuchElementException(message);
    }
}

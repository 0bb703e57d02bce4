/*
 * Raises IllegalStateException with the given message; the method never returns normally despite
 * its void type.
 */
package unnamed;

/**
 * Throws the .NET-style exceptions the game code raises by message.
 */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static void throwInvalidOperation(String message) {
        throw new IllegalStateException(message);
    }
}

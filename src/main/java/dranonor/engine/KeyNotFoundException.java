/*
 * Unchecked exception carrying only a message, extending RuntimeException directly.
 */
package dranonor.engine;

public final class KeyNotFoundException extends RuntimeException {

    public KeyNotFoundException(String message) {
        super(message);
    }
}

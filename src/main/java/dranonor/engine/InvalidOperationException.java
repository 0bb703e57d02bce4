/*
 * Unchecked exception carrying only a message, and a subtype of IllegalStateException.
 */
package dranonor.engine;

public final class InvalidOperationException extends IllegalStateException {

    public InvalidOperationException(String message) {
        super(message);
    }
}

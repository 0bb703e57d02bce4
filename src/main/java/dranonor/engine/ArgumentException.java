/*
 * Unchecked IllegalArgumentException subtype that carries only a message.
 */
package dranonor.engine;

public final class ArgumentException extends IllegalArgumentException {
    public ArgumentException(String message) {
        super(message);
    }
}

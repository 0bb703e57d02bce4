/*
 * Unchecked exception for malformed input, carrying only a message.
 */
package dranonor.engine;

public final class FormatException extends RuntimeException {
    public FormatException(String message) { super(message); }
}

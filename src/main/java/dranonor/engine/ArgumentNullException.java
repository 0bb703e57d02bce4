/*
 * Message-only IllegalArgumentException subtype, built the same way as ArgumentException.
 */
package dranonor.engine;

public final class ArgumentNullException extends IllegalArgumentException {
    public ArgumentNullException(String message) {
        super(message);
    }
}

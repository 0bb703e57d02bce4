/*
 * Unchecked exception for cryptographic failures, carrying only a message.
 */
package dranonor.engine;

public final class CryptographicException extends RuntimeException {
    public CryptographicException(String message) { super(message); }
}

/*
 * Unchecked exception that only carries a message.
 */
package dranonor.engine;

@SuppressWarnings("serial")
public final class OverflowException extends RuntimeException {
    public OverflowException(String msg)
    {
        super(msg);
    }
}

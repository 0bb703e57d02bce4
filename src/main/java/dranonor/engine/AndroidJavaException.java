/*
 * Unchecked exception that carries a plugin message together with its underlying cause.
 */
package dranonor.engine;

public final class AndroidJavaException extends RuntimeException {
    public AndroidJavaException(String pluginMessage, Throwable cause) {
        super(pluginMessage, cause);
    }
}

/*
 * Logs the message followed by the type's text through ChainUtils.logError; it does not throw.
 */
package unnamed;

/** Reports a type the text serializer cannot handle. */
public final class FieldProviderUtil {
    private FieldProviderUtil() {
    }

    public static void fail(Object type, String message) {
        ChainUtils.logError(message + type);
    }
}

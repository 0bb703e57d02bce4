/*
 * Passes error reports unchanged to ChainUtils.logError and holds no state.
 */
package unnamed;

/**
 * Engine error reports; they go to the engine log (ChainUtils.logError).
 */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void reportError(String message) {
        ChainUtils.logError(message);
    }
}

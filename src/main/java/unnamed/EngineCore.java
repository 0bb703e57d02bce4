/*
 * Static entry points that pass logging on to ChainUtils.log and object instantiation on to
 * Prefabs.instantiate, with no logic of their own.
 */
package unnamed;

/**
 * Engine entry points: logging at a level and Instantiate.
 */
public final class EngineCore {
    private EngineCore() {
    }

    public static void logger(LogLevel level, String message) {
        ChainUtils.log(level, message, "");
    }

    public static Object instantiate(Object original) {
        return Prefabs.instantiate(original);
    }
}

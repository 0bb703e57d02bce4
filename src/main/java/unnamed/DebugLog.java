/*
 * Routes log calls to ChainUtils: the handler field normalizes its level, and logInfo passes a
 * string on.
 */
package unnamed;

/**
 * The game's Debug.Log: messages go to the engine log (handler takes a level and a message).
 */
public final class DebugLog {
    public static TwoArgFunction handler = new TwoArgFunction() {
        @Override
        public Object invoke(Object level, Object message) {
            // Any level that is not a LogLevel, null included, is logged as LogLevel.Log.
            ChainUtils.logSink.invoke(level instanceof LogLevel ? level : LogLevel.Log, message);
            return kotlin.Unit.INSTANCE;
        }
    };

    private DebugLog() {
    }

    public static void logInfo(String message) {
        ChainUtils.logInfo(message);
    }
}

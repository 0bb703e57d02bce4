/*
 * Only LogLevel.Log goes to the info log; every other level, warnings included, is written as an
 * error. handler is public, so it can be replaced.
 */
package unnamed;

/**
 * Where the game's log lines go: handler(level, text) writes them to the engine log.
 */
public final class LogDispatch {
    private LogDispatch() {
    }

    public static TwoArgFunction handler = (level, text) -> {
        String line = String.valueOf(text);
        if (level == LogLevel.Log) ChainUtils.logInfo(line);
        else ChainUtils.logError(line);
        return Unit.INSTANCE;
    };
}

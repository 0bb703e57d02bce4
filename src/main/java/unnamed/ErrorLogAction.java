/*
 * Adapts a three-argument ActionCallback into a call on the stored ErrorLogger, and always returns
 * Unit.a.
 */
package unnamed;

import dranonor.game.ErrorLogger;

public final class ErrorLogAction implements ActionCallback {
    public final ErrorLogger logger;
    public final byte mode;

    public ErrorLogAction(ErrorLogger errorLogger, byte mode) {
        this.mode = mode;
        this.logger = errorLogger;
    }

    /**
     * Arguments are cast as String, String and LogLevel, then passed in the order level, p0, p1; a
     * wrong type throws ClassCastException. Mode 0, 1 or any other value makes the same call on
     * this.logger, not on ErrorLogger.instance.
     */
    @Override // unnamed.ActionCallback
    public final Object invoke(Object p0, Object p1, Object p2) {
        byte mode = this.mode;
        kotlin.Unit unit = Unit.a;
        ErrorLogger errorLogger = this.logger;
        String str = (String) p0;
        String str2 = (String) p1;
        LogLevel logLevel = (LogLevel) p2;
        switch (mode) {
            case 0:
                ErrorLogger errorLogger2 = ErrorLogger.instance;
                errorLogger.handleLog(logLevel, str, str2);
                return unit;
            case 1:
                ErrorLogger errorLogger3 = ErrorLogger.instance;
                errorLogger.handleLog(logLevel, str, str2);
                return unit;
            default:
                ErrorLogger errorLogger4 = ErrorLogger.instance;
                errorLogger.handleLog(logLevel, str, str2);
                return unit;
        }
    }
}

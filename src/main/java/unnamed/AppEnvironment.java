/*
 * Holds two mutable statics: platform starts as Android, and logHandler stays null until one is
 * assigned, so callers must check it before use.
 */
package unnamed;

/**
 * The running platform and the optional log listener (C# Application).
 */
public final class AppEnvironment {
    /** Receives log lines (message, stack trace, level). */
    public interface LogHandler {
        void handle(String message, String stackTrace, LogLevel level);
    }

    public static RuntimePlatform platform = RuntimePlatform.Android;
    public static LogHandler logHandler;

    private AppEnvironment() {
    }
}

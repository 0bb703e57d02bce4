/*
 * Holds a single static Listener slot, which is null until something sets it.
 */
package unnamed;

/**
 * The optional listener told about log messages (message, stack trace, type).
 */
public final class LogEvents {
    public interface Listener {
        void onMessage(String message, String stackTrace, Object type);
    }

    public static Listener listener;

    private LogEvents() {
    }
}

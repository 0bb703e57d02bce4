/*
 * Volatile fields let one thread see the completion flag, the failure flag and the exception as
 * soon as another thread sets them.
 */
package unnamed;

/**
 * A running Play Games task: whether it completed, whether it failed and with what.
 */
public class TaskHolder {
    public volatile boolean isCompleted;
    public volatile boolean isFaulted;
    public volatile Exception exception;
}

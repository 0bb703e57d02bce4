/*
 * The fields are volatile, so a worker thread's writes become visible to polling threads without
 * locks; getDone and getFailed simply read isCompleted and isFaulted.
 */
package unnamed;

/**
 * State of a background task (C#'s Task): completed, faulted and the exception. Readers on other
 * threads poll isCompleted; done and failed read the same state.
 */
public class ResultBase {
    public volatile boolean isCompleted;
    public volatile boolean isFaulted;
    public volatile Throwable exception;

    public boolean getDone() {
        return isCompleted;
    }

    public boolean getFailed() {
        return isFaulted;
    }
}

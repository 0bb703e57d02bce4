/*
 * done is volatile, so a completion set in another thread is seen by the waiting coroutine.
 */
package unnamed;

/**
 * An operation that completes later (for instance a scene switch); a coroutine that yields it
 * waits until {@code done}.
 */
public class AsyncOperation {
    public volatile boolean done;
}

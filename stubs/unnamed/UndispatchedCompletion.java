// Stand-in for kotlinx-coroutines' UndispatchedCoroutine.
package unnamed;

public class UndispatchedCompletion {
    /**
     * Always returns true here, unlike kotlinx-coroutines, where the result depends on the thread
     * context saved for the coroutine.
     */
    public boolean clearThreadContext() {
        return true;
    }
}

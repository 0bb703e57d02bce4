// Stand-in for kotlinx-coroutines' ThreadContextKt: no thread-context elements are kept here.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ThreadContexts {
    public static final Object none = new Object();

    public static Object update(CoroutineContext context, Object countOrElement) {
        return none;
    }

    /**
     * Does nothing, unlike kotlinx, which restores each element's old value.
     */
    public static void restore(CoroutineContext context, Object oldState) {
    }

    /** The undispatched completion to clear the thread context through; none is tracked here. */
    public static UndispatchedCompletion trackUndispatched(Object continuation, CoroutineContext context, Object oldValue) {
        return null;
    }
}

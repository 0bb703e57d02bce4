/*
 * Runs an action at once on the caller's thread when ServiceHolder.instance is set; otherwise
 * queues it under a lock on the list. runPending copies and clears the queue inside the lock and
 * runs the actions outside it. An action can therefore enqueue again without blocking, and
 * whatever it queues waits for a later runPending.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Play Games actions waiting for the client: run at once when ServiceHolder is set up, else kept
 * until runPending is called.
 */
public final class PendingActionQueue {
    private PendingActionQueue() {
    }

    private static final ArrayList<Object> pending = new ArrayList<>();

    public static void enqueueUntilClientReady(Object action) {
        if (ServiceHolder.instance != null) {
            run(action);
            return;
        }
        synchronized (pending) {
            pending.add(action);
        }
    }

    /** Runs the kept actions (once the client is ready). */
    public static void runPending() {
        Object[] actions;
        synchronized (pending) {
            actions = pending.toArray();
            pending.clear();
        }
        for (Object a : actions) run(a);
    }

    private static void run(Object action) {
        // An object that is neither a Runnable nor a Kotlin Function0 is dropped without notice.
        if (action instanceof Runnable) ((Runnable) action).run();
        else if (action instanceof kotlin.jvm.functions.Function0) ((kotlin.jvm.functions.Function0<?>) action).invoke();
    }
}

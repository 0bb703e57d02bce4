/*
 * Coroutine tied to one thread and an sr sink. On completion, n unparks that thread with
 * LockSupport.unpark, which releases it if it is blocked in LockSupport.park or else makes its
 * next park return at once.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadWakeupTask extends AbstractCoroutine {
    public final Thread thread;
    public final sr sink;

    public ThreadWakeupTask(yj context, Thread thread, sr sink) {
        super(context, true);
        this.thread = thread;
        this.sink = sink;
    }

    // Wakes the waiting thread unless completion happens on that thread itself.
    @Override
    public final void n(Object obj) {
        Thread current = Thread.currentThread();
        Thread thread = this.thread;
        if (!f30.b(current, thread)) {
            LockSupport.unpark(thread);
        }
    }
}

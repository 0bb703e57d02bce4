/*
 * Schedules a one-shot InitTask on the executor after timeoutMillis, unless the timeout is zero or
 * negative. cancel stops that task without interrupting it, then calls owner.complete with the
 * callback and false.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeoutTask {

    public final TimeoutOwner owner;

    public final AdsController callback;

    public volatile ScheduledFuture timeoutFuture;

    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public TimeoutTask(TimeoutOwner owner, ScheduledExecutorService executor, long timeoutMillis,
                       AdsController callback) {
        this.callback = callback;
        this.owner = owner;
        // With a timeout of 0 or less, no task is scheduled and timeoutFuture stays null.
        if (timeoutMillis > 0L) {
            timeoutFuture = executor.schedule(
                    new InitTask(this, owner, callback, (byte) 16), timeoutMillis,
                    TimeUnit.MILLISECONDS);
        }
    }

    public final void cancel() {
        // compareAndSet lets only the first of several repeated or concurrent cancels run this
        // body.
        if (cancelled.compareAndSet(false, true)) {
            // Null when no timeout was scheduled.
            if (timeoutFuture != null) {
                timeoutFuture.cancel(false);
            }

            owner.complete(callback, false);
        }
    }
}

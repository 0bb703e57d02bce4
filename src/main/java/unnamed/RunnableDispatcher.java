/*
 * Aggregating future holding one pending ExecutorTask. dispatch submits it to that task's
 * executor, cancel interrupts it, and reset releases references.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

public final class RunnableDispatcher extends AggregatingFuture {
    public ExecutorTask pending;

    public RunnableDispatcher(FutureList futures, boolean allMustSucceed, boolean collectValues) {
        super(futures, allMustSucceed, collectValues);
    }

    public final void cancel() {
        InterruptibleJob task = this.pending;
        if (task != null) {
            task.interrupt();
        }
    }

    public final void dispatch() {
        ExecutorTask task = this.pending;
        if (task != null) {
            try {
                task.executor.execute(task);
            } catch (RejectedExecutionException e) {
                // A rejecting executor fails the task's owner future with the exception instead of
                // throwing to the caller.
                task.owner.setException(e);
            }
        }
    }

    /**
     * Always drops futures. pending is kept unless i is 1, so reset(0) leaves it in place for a
     * later cancel or dispatch.
     */
    public final void reset(int i) {
        this.futures = null;
        if (i == 1) {
            this.pending = null;
        }
    }
}

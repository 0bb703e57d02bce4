/*
 * Handles a failure for a worker's future. A WorkerStoppedException passes its stop reason to
 * worker.stop. Then, for any input, the future is cancelled with cancel(false), so a running task
 * is not interrupted, and UnitValue is returned. The input must be a Throwable or null; null only
 * cancels.
 */
package unnamed;

import androidx.work.impl.WorkerStoppedException;

public final class WorkerStopCanceller implements Invokable {
    public final SignalWorker worker;
    public final SignalResult future;

    public WorkerStopCanceller(SignalWorker worker, SignalResult future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public final Object invoke(Object input) {
        final Throwable t;
        t = (Throwable) input;
        if (t instanceof WorkerStoppedException) {
            final int stopReason;
            stopReason = ((WorkerStoppedException) t).a;
            worker.stop(stopReason);
        }

        future.cancel(false);
        return UnitValue.INSTANCE;
    }
}

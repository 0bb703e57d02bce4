/*
 * Runs one of two calls on a WorkManager worker, chosen by kind.
 */
package unnamed;

import androidx.work.Worker;

public final class WorkerAction implements Thunk {
    public final byte kind;
    public final Worker worker;

    public WorkerAction(Worker worker, byte kind) {
        this.kind = kind;
        this.worker = worker;
    }

    @Override // unnamed.Thunk
    public final Object invoke() {
        byte b = this.kind;
        Worker worker = this.worker;
        // Kind 0 runs doWork on the calling thread and returns its result; any other kind returns
        // getForegroundInfo.
        switch (b) {
            case 0:
                return worker.doWork();
            default:
                return worker.getForegroundInfo();
        }
    }
}

/*
 * Runnable that drains an ExecutorHolder's pending work, either directly or by first passing
 * through the holder's executor.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final byte kind;
    public final ExecutorHolder executorHolder;

    public DeferredRunnable(ExecutorHolder executorHolder, byte kind) {
        this.kind = kind;
        this.executorHolder = executorHolder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 does no work itself; it submits a kind-1 copy, so the draining runs
                // through the holder's executor.
                this.executorHolder.executor.execute(new DeferredRunnable(this.executorHolder, (byte) 1));
                break;
            case 1:
                this.executorHolder.runPending();
                break;
            default:
                this.executorHolder.runPending();
                break;
        }
    }
}

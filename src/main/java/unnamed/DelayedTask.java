/*
 * Runnable that either processes a TaskQueue directly or moves that processing onto the queue's
 * executor. Kinds 0 and 1 call process() at once. Any other kind posts a new kind-1 task to
 * owner.executor, so process() then runs on the executor's thread.
 */
package unnamed;

public final class DelayedTask implements Runnable {

    public final byte kind;
    public final TaskQueue owner;


    public DelayedTask(TaskQueue owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        TaskQueue owner = this.owner;

        switch (kind) {
            case 0:
            case 1:
                owner.process();
                return;

            default:
                // Re-post the work onto the queue's executor.
                owner.getClass();
                DelayedTask task = new DelayedTask(owner, (byte) 1);
                owner.executor.execute((Runnable) task);
        }
    }
}

/*
 * Completes a SettableResult with the value of a FutureSource, but only while that result is still
 * waiting on this runnable.
 */
package unnamed;

public final class CompletionRunnable implements Runnable {
    public final SettableResult owner;
    public final FutureSource source;

    public CompletionRunnable(SettableResult owner, FutureSource source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void run() {
        if (this.owner.state != this) {
            return;
        }
        SettableResult settableResult = this.owner;
        Object value = SettableResult.resolveValue(this.source);
        // The compare-and-set fails if another thread changed the state first, and in that case
        // completion is skipped.
        if (StateUpdater.INSTANCE.compareAndSetState(settableResult, this, value)) {
            SettableResult.complete(this.owner, false);
        }
    }
}

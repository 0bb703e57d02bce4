/*
 * Saves the state of SuspendTask's suspending call between suspensions. On resume it stores the
 * result and calls owner.invoke with itself, letting the call pick up at its saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public SuspendTask nextState;
    public TaskState state;
    public long elapsed;
    public Throwable exception;
    public final SuspendTask owner;

    public SuspendContinuation(SuspendTask owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the resume flag in the label
        int updated = this.label | Integer.MIN_VALUE;
        this.label = updated;
        return owner.invoke(null, this);
    }
}

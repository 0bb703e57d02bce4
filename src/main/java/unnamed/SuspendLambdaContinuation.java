/*
 * Continuation for SuspendWrapper.emit. On resumption it stores the result, sets the sign bit of
 * label, and calls emit again with itself, so emit can continue from the state held in these
 * fields.
 */
package unnamed;

public final class SuspendLambdaContinuation extends BaseContinuation {

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null; what emit needs travels in this continuation.
        return this.owner.emit(null, this);
    }

    public BaseDownloadTask suspendWithStateAtCompletion;
    public Object savedValue;
    public Object result;
    public int label;
    public final SuspendWrapper owner;

    public SuspendLambdaContinuation(SuspendWrapper owner, ContinuationRef completion) {
        super(completion);
        this.owner = owner;
    }

}

package unnamed;

/**
 * Continuation of a suspending {@link SuspendingWorker#run} call; holds its locals across
 * suspension in {@link #savedOwner} and {@link #savedPosition}.
 */
public final class CoroutineContinuation extends BaseContinuation {

    public final SuspendingWorker stateMachine;
    public Object result;
    public int suspendMarker;
    public SuspendState savedOwner;
    public long savedPosition;

    public CoroutineContinuation(SuspendingWorker machine, BaseContinuation completion) {
        super(completion);
        this.stateMachine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit and keeps the lower 31, e.g. 1 becomes 0x80000001.
        suspendMarker |= Integer.MIN_VALUE;
        return stateMachine.run(this);
    }
}

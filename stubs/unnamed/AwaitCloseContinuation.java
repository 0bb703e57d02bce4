// Stand-in for kotlinx-coroutines' compiled state of awaitClose().
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitCloseContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public Thunk block;

    public AwaitCloseContinuation(Continuation completion) {
        super(completion);
    }

    /**
     * Returns Unit here, unlike kotlinx-coroutines, which re-enters awaitClose.
     */
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return kotlin.Unit.INSTANCE;
    }
}

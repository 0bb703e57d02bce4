/*
 * Suspension frame for Repository.fetch: it stores the value it is resumed with, marks its label
 * and calls fetch again with itself.
 */
package unnamed;

public final class ContinuationImpl3 extends BaseContinuation {
    public Object result;
    public int label;
    public final Repository owner;

    public ContinuationImpl3(Repository repository, BaseContinuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object result = Repository.fetch(this.owner, this);
        // A suspended marker is passed back unchanged; any other result is wrapped in a
        // ResultHolder.
        if (result == CoroutineSuspended.COROUTINE_SUSPENDED) return result;
        return new ResultHolder(result);
    }
}

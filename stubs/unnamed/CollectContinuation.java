// Stand-in for a renamed SDK internal (compiled suspend state of collect()): only what the app's code uses; it does nothing.
package unnamed;

public class CollectContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final Object owner;

    public CollectContinuation(Object owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return kotlin.Unit.INSTANCE;
    }
}

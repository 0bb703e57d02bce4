/*
 * Continuation that stores the resumed result and reenters its owner's execute with itself.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {
	public final ContinuationOwner owner;
	public Object result;
	public int label;
	public Object state;

	public ResumeContinuation(ContinuationOwner owner, BaseContinuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets the highest bit of label and keeps its lower bits before execute runs.
		this.label |= -2147483648;
		return this.owner.execute(null, this);
	}
}

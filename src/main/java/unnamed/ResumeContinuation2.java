/*
 * A continuation that stores its resume value and re-enters owner.execute with itself, so the
 * owner drives the state machine.
 */
package unnamed;

public final class ResumeContinuation2 extends BaseContinuation {
    public Object lastInput;
    public int label;
    public StateMachineOwner outer;
    public final StateMachineOwner owner;
    public Object result;

    public ResumeContinuation2(StateMachineOwner owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.lastInput = obj;
        // The sign bit is set while the lower label bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}

/*
 * Evaluates one wait condition each time it is invoked and returns the answer as a Boolean.
 */
package unnamed;

/**
 * Condition of a coroutine that waits on an object: kind 0 waits until an {@link AsyncOperation}
 * is done, kind 1 until a {@link RequestState} has left its initial mode.
 */
public final class YieldCondition implements Thunk {
    public final Object target;
    public final byte kind;

    public YieldCondition(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) return ((AsyncOperation) target).done;
        // Any kind other than 0 treats the target as a RequestState, which reports true once mode
        // is anything but None.
        return ((RequestState) target).mode != RequestMode.None;
    }
}

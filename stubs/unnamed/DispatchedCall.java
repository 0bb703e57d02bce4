// Stand-in for kotlinx-coroutines' DispatchedContinuation: the delegate and its context state.
package unnamed;

public abstract class DispatchedCall implements Resumable {
    public Resumable delegate;
    public Object contextState;
}

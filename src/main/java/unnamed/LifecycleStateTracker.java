/*
 * Passes each lifecycle event to one observer, holding the lower of the current and target states
 * during the callback and storing the target once it returns.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateTracker {

    public LifecycleState state;

    public StateObserver observer;

    public final void handleLifecycle(LifecycleOwner owner, LifecycleEvent event) {
        LifecycleState targetState = event.getTargetState();
        LifecycleState currentState = this.state;
        // Fails with NullPointerException when no state was set.
        currentState.getClass();
        // The lower of both states is kept while the observer handles the event.
        this.state = targetState.compareTo(currentState) < 0 ? targetState : currentState;
        StateObserver stateObserver = this.observer;
        stateObserver.onStateChanged(owner, event);
        this.state = targetState;
    }
}

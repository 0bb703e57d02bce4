/*
 * Base class for a work constraint driven by network state from a ConstraintTracker. isConstrained
 * applies only when hasConstraint accepts the work item, and then checkMeteredState judges the
 * tracker's current state. track wraps a TrackBlock bound to this constraint in a BufferedFlow.
 */
package unnamed;

import android.os.Build;

public abstract class NetworkConstraint implements Constraint {
    public final ConstraintTracker source;

    public NetworkConstraint(ConstraintTracker source) {
        this.source = source;
    }

    public int getPriority() {
        return 7;
    }

    public boolean checkMeteredState(Object value) {
        NetworkState state = (NetworkState) value;
        boolean blocked = state.isBlocked;
        boolean connected = state.isConnected;
        // Below API 26 the metered flag is ignored, and the constraint holds only when the network
        // is disconnected or blocked; from API 26 it also holds on a connected network that is not
        // metered.
        if (Build.VERSION.SDK_INT < 26) {
            WorkLogger.get().log(NetworkLog.TAG,
                    "Metered network constraint is not supported before API 26, only checking for connected state.");
            if (!connected || blocked) {
                return true;
            }
        } else if (!connected || !state.isMetered || blocked) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isConstrained(WorkItem workSpec) {
        // hasConstraint is evaluated first, so the tracker's state is not read for work items that
        // don't need this constraint.
        return hasConstraint(workSpec) && checkMeteredState(source.getState());
    }

    @Override
    public final BufferedFlow track(NetworkConstraints constraints) {
        // getClass() forces a NullPointerException on a null argument; the argument is otherwise
        // unused.
        constraints.getClass();
        TrackBlock flow = new TrackBlock(this, null, (byte) 0);
        OverflowStrategy startingHint = OverflowStrategy.SUSPEND;
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        return new BufferedFlow(flow, context, -2, startingHint);
    }
}

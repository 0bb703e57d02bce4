// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Dispatcher {

    public void dispatch(ImmediateQueue p0, TaskRunner2 p1) {}

    public boolean isDispatchNeeded(ImmediateQueue p0) { return false; }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class SuspendTask {

    public Object invoke(Object p0, SuspendContinuation p1) { return null; }
}

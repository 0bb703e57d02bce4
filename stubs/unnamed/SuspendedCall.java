// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class SuspendedCall {

    public void cancel(Object p0) {}

    public void resumeWith(Object p0) {}
}

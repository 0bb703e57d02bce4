// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ServiceClient {
    public FailureListener failureListener;

    public void connect(Object p0, Object p1) {}

    public Object getConnectArgs() { return null; }
}

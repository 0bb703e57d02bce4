// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ConnectionResult {
    public int errorCode;

    public ConnectionResult() {
    }

    public ConnectionResult(int p0, Object p1, Object p2) {
    }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class SignalResult {

    public void cancel(boolean p0) {}

    public boolean isCancelled() { return false; }
}

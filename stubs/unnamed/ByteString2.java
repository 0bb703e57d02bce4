// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ByteString2 {

    public void addListener(DispatchRunnable p0, Object p1) {}

    public boolean isDone() { return false; }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class WorkLog {

    public void debug(String p0, String p1) {}

    public static WorkLog get() { return null; }
}

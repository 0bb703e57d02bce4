// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class WorkLogger {

    public void debug(String p0, String p1) {}

    public static WorkLogger get() { return INSTANCE; }

    private static final WorkLogger INSTANCE = new WorkLogger();
}

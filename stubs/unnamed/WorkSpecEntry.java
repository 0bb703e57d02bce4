// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class WorkSpecEntry {
    public WorkSpecEntry state;

    public boolean isFinished() { return false; }
}

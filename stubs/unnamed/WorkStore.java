// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class WorkStore {
    public Object lock;

    public WorkRecord getRecord(String p0) { return null; }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class WorkSpecs {

    public WorkSpecEntry find(String p0) { return null; }

    public static WorkId generationalId(WorkSpecEntry p0) { return null; }
}

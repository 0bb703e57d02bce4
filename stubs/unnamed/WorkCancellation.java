// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class WorkCancellation {

    public static Object cancel(WorkRuntime p0, String p1) { return null; }
}

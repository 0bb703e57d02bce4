// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class WorkManagerHelper {

    public static void scheduleWork(Object p0, TaskQueue p1, Object p2) {}
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class DelayedWorkScheduler {
    public static String TAG;
    public DelayedWorkScheduler scheduler;

    public void schedule(WorkSpecRecord p0) {}
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ConstraintTracking {

    public static WorkRunnable listen(Object p0, WorkSpecRecord p1, TaskDispatcher p2, ScheduleHolder p3) { return null; }
}

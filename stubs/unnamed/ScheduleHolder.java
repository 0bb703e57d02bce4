// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.Map;


public class ScheduleHolder {
    public Object constraintsTracker;
    public java.util.Map jobs;
    public Object lock;
    public ScheduleHolder owner;
    public java.util.Map trackedSpecs;
    public WorkStore workStore;
    public Object workerSource;
}

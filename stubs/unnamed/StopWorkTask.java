// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class StopWorkTask {

    public StopWorkTask() {
    }

    public StopWorkTask(WorkProcessor p0, WorkToken p1, boolean p2, int p3) {
    }
}

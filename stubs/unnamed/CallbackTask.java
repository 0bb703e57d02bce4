// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class CallbackTask {

    public CallbackTask() {
    }

    public CallbackTask(ServiceCallback p0, byte p1) {
    }
}

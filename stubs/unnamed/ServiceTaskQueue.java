// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ServiceTaskQueue {

    public void enqueue(int p0, CallbackTask p1) {}

    public void flush() {}
}

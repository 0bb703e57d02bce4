// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ImmediateQueue {
    public Dispatcher dispatcher;

    public Runnable nextTask() { return null; }
}

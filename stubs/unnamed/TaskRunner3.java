// Stand-in for a renamed SDK internal (GMA future listener task): only what the app's code uses; it does nothing.
package unnamed;

public class TaskRunner3 implements Runnable {
    public TaskRunner3(Object future, Pair3 tag, byte kind) {
    }

    public TaskRunner3(Object first, Object second, Object third) {
    }

    @Override
    public void run() {
    }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ProgressNotification implements Runnable {

    public ProgressNotification() {
    }

    public ProgressNotification(ListenerRecord p0, int p1, long p2, long p3) {
    }

    public void run() {}
}

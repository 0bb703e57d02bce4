// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class CleanupTask implements Runnable {

    public CleanupTask() {
    }

    public CleanupTask(ResourceHandle p0, OwnerCallback p1, byte p2) {
    }

    @Override
    public void run() {
    }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class OwnerCallback implements Runnable {

    public OwnerCallback() {
    }

    public OwnerCallback(SessionOwner p0, byte p1) {
    }

    @Override
    public void run() {
    }
}

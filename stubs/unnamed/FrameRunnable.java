// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class FrameRunnable implements Runnable {

    public FrameRunnable() {
    }

    public FrameRunnable(FrameListener p0, byte p1) {
    }

    @Override
    public void run() {
    }
}

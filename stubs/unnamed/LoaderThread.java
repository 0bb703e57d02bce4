// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class LoaderThread extends Thread {

    public LoaderThread() {
    }

    public LoaderThread(ThreadGroup p0, String p1) {
    }
}

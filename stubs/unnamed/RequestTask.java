// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class RequestTask implements Runnable {

    public RequestTask() {
    }

    public RequestTask(ContextRequest p0, byte p1) {
    }

    @Override
    public void run() {
    }
}

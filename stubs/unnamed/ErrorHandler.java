// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ErrorHandler implements Runnable {

    public ErrorHandler() {
    }

    public ErrorHandler(byte p0) {
    }

    @Override
    public void run() {
    }
}

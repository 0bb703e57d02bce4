// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import androidx.concurrent.futures.b;


public class CompleterFuture extends ListenableResult {

    public CompleterFuture() {
    }

    public CompleterFuture(b p0) {
    }

    public void fail(Exception p0) {}
}

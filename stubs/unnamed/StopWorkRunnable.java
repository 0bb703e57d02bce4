// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import androidx.concurrent.futures.b;


public class StopWorkRunnable implements Runnable {

    public StopWorkRunnable() {
    }

    public StopWorkRunnable(ProviderFactory p0, String p1, Thunk p2, CancelToken p3, b p4) {
    }

    public void run() {}
}

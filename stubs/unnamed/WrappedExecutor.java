// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.concurrent.ExecutorService;


public class WrappedExecutor {

    public WrappedExecutor() {
    }

    public WrappedExecutor(ExecutorService p0, byte p1) {
    }
}

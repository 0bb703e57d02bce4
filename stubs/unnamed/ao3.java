// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import androidx.concurrent.futures.b;


public class ao3 {
    public Object b;

    public ao3() {
    }

    public ao3(byte p0) {
    }
}

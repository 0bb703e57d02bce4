// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import androidx.concurrent.futures.b;


public class jx extends fc0 {
    public static fc0 b;

    public jx() {
    }

    public jx(byte p0) {
    }
}

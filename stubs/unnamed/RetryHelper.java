// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;


public class RetryHelper {

    public void initialize(Context p0, Object p1, Object p2) {}

    public boolean isInitialized(Context p0, Object p1, Object p2) { return false; }
}

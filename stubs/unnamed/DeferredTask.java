// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.app.AlertDialog;


public class DeferredTask {

    public DeferredTask() {
    }

    public DeferredTask(byte p0, DispatchRunnable p1, AlertDialog p2, boolean p3) {
    }
}

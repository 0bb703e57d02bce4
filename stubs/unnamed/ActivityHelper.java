// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.app.Activity;
import android.os.Handler;
import java.util.concurrent.atomic.AtomicReference;


public class ActivityHelper {
    public ActivityHelper apiManager;
    public AvailabilityHelper availability;
    public java.util.concurrent.atomic.AtomicReference currentFailure;
    public android.os.Handler handler;
    public ActivityLauncher mLifecycleFragment;
    public boolean started;

    public Activity getActivity() { return null; }

    public void reportFailure(ConnectionStatus p0, int p1) {}
}

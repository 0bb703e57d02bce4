// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;
import java.util.List;


public class WorkProcessor {
    public static String TAG = "Processor";
    public Context context;
    public java.util.Map enqueued = new java.util.HashMap();
    public java.util.Map foregroundWorkers = new java.util.HashMap();
    public java.util.List listeners;
    public final Object lock = new Object();
    public android.os.PowerManager.WakeLock wakeLock;
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;


public class WakeLocks {

    public static android.os.PowerManager.WakeLock newWakeLock(Context p0) { return null; }
}

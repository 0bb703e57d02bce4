// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;
import android.content.Intent;


public class ContextHelper {

    public static void startForegroundService(Context p0, Intent p1) {}
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.app.Activity;
import android.app.AlertDialog;


public class AvailabilityHelper {

    public Object getErrorResolutionIntent(Activity p0, int p1, Object p2) { return null; }

    public static void showDialog(Activity p0, AlertDialog p1, String p2, ActivityHelper p3) {}

    public Object showErrorDialogFragment(Activity p0, ActivityLauncher p1, int p2, ActivityHelper p3) { return null; }
}

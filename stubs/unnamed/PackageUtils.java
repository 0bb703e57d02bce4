// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;


public class PackageUtils {

    public static boolean isInstalled(Context p0) { return false; }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.os.Handler;


public class ServiceHost {

    public static android.os.Handler cg(ServiceHost p0) { return null; }

    public static void cvl(ServiceHost p0) {}
}

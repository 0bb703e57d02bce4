// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.app.Application;


public class AppContext {
    public static Object state;

    public static Application application() { return null; }
}

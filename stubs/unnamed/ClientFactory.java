// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.app.Application;


public class ClientFactory {

    public static Object create(Application p0) { return null; }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.net.ConnectivityManager;


public class NetworkCallbackBridge extends android.net.ConnectivityManager.NetworkCallback {

    public NetworkCallbackBridge() {
    }

    public NetworkCallbackBridge(TaggedHolder p0, byte p1) {
    }
}

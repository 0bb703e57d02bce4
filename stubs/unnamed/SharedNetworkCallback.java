// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import android.net.ConnectivityManager;
import java.util.Map;

public class SharedNetworkCallback {
    public static android.net.ConnectivityManager.NetworkCallback callback;
    public static android.net.NetworkCapabilities capabilities;
    public static final Object lock = new Object();
    public static android.net.Network network;
    public static boolean registered;
    public static final Map requests = new java.util.HashMap();
}

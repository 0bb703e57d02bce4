// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;
import android.content.IntentFilter;


public class Receivers {

    public static void register(Context p0, ReceiverHolder p1, IntentFilter p2) {}
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import android.os.IBinder;

public class HyperlinkMouseListener {
    public IBinder accountAccessor;
    public ConnectionResult connectionResult;
}

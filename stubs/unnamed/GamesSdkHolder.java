// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import android.app.Application;

public class GamesSdkHolder {
    public static String TAG;

    public static Application getApplication() { return null; }
}

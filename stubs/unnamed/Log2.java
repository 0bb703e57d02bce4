// Stand-in for GMA's client logging helper: writes to the Android log under "Ads".
package unnamed;

import android.util.Log;

public final class Log2 {
    public static int level = Log.INFO;

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

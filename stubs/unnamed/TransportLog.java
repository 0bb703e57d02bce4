// Stand-in for datatransport's Logging helper: writes to the Android log.
package unnamed;

import android.util.Log;

public final class TransportLog {
    public static String tag(String name) {
        return "TRuntime." + name;
    }

    public static void debug(String name, String format, Object arg) {
        // Logs without checking Log.isLoggable, unlike datatransport's Logging.d.
        Log.d(tag(name), String.format(format, arg));
    }

    public static void error(String name, String message, Throwable error) {
        Log.e(tag(name), message, error);
    }
}

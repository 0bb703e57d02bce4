/*
 * Writes error messages to the Android log at error level under TAG.
 */
package unnamed;

import android.util.Log;

/** The engine's log tag. */
public final class AppLog {
    public static final String TAG = "Dranonor";

    private AppLog() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}

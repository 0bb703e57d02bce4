/*
 * Forwards a message to the Android log under a fixed tag, at a priority chosen from the level's
 * ordinal.
 */
package unnamed;

import android.util.Log;

import dranonor.android.DranonorApp;

public final class UnityLogger implements TwoArgFunction {
    public final boolean verbose;

    public UnityLogger(boolean verbose) {
        this.verbose = verbose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LogLevel level = (LogLevel) obj;
        String message = (String) obj2;
        int initMarker = DranonorApp.DEFAULT_FLAG;
        int ordinal = level.ordinal();
        // Ordinals 0, 1 and 4 log as errors and 2 as a warning; any other ordinal logs as info,
        // and only when verbose is set, otherwise it is dropped.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal == 2) {
                Log.w("Unity", message);
            } else if (ordinal != 4) {
                if (verbose) {
                    Log.i("Unity", message);
                }
            } else {
                Log.e("Unity", message);
            }
        } else {
            Log.e("Unity", message);
        }
        // Always returns the unit value; the caller gets nothing from the result.
        return UnitValue.INSTANCE;
    }
}

/*
 * Maps the level to an Android log priority: Warning to warn, Log to info, and any other value,
 * null or non-LogLevel included, to error. The message becomes text through String.valueOf, so a
 * null message prints as null.
 */
package unnamed;

import android.util.Log;

/**
 * The log sink in place until the app installs its own (UnityLogger): (LogLevel, message) to the
 * Android log under "Unity".
 */
public final class DefaultTwoArgFunction implements TwoArgFunction {
    public final byte kind;

    public DefaultTwoArgFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object level, Object message) {
        String text = String.valueOf(message);
        if (level == LogLevel.Warning) {
            Log.w("Unity", text);
        } else if (level == LogLevel.Log) {
            Log.i("Unity", text);
        } else {
            Log.e("Unity", text);
        }
        return kotlin.Unit.INSTANCE;
    }
}

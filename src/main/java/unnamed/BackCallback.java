/*
 * Receives the system back gesture and hands it to the game engine as a task posted to the
 * engine's handler.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import dranonor.android.GameActivity;

/** Back gesture callback (API 33+): Back reaches the game as Escape, like onBackPressed. */
public final class BackCallback implements OnBackInvokedCallback {
    public final GameActivity activity;
    public final byte kind;

    public BackCallback(GameActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onBackInvoked() {
        // Posts only while the activity reports an app; otherwise the gesture does nothing.
        if (activity.hasApp()) {
            // The task runs later on the handler's looper, not inside the system callback.
            activity.getEngine().handler.post(new UiTask((byte) 3));
        }
    }
}

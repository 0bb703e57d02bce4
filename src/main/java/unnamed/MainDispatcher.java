/*
 * Posts runnables to a Handler on the main looper, so they run later on the UI thread, in the
 * order they were posted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main (UI) thread. */
public final class MainDispatcher {
    public static final MainDispatcher INSTANCE = new MainDispatcher();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainDispatcher() {
    }

    public void dispatch(Runnable runnable) {
        handler.post(runnable);
    }
}

/*
 * Runs work that is posted with an elapsed time. For kind 0, it stores the answered content client
 * on the app, optionally logs the wait, starts Play Games sign-in and schedules a
 * PlayServicesProbe. Any other kind hands the thread and elapsed time to
 * ThreadWatcher.checkThread.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.util.Log;

import dranonor.android.DranonorApp;
import com.applovin.impl.ThreadWatcher;

/**
 * kind picks the branch. With 0, target is an DranonorApp and param a ContentProviderClient. Any
 * other value treats them as a ThreadWatcher and a Thread.
 */
public final class DelayedPlayServicesTask implements Runnable {
    public final byte kind;  // 0=DranonorApp, otherwise ThreadWatcher
    public final Object target;  // DranonorApp or ThreadWatcher
    public final Object param;  // ContentProviderClient or Thread
    /**
     * Used only as reported: it appears in the kind 0 log text and is passed on to checkThread
     * otherwise.
     */
    public final long elapsedMs;

    public DelayedPlayServicesTask(Object targetObject, Object paramObject, long elapsedMs, byte type) {
        this.kind = type;
        this.target = targetObject;
        this.param = paramObject;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DranonorApp dranonor = (DranonorApp) target;
                // The client is stored even when it is null; the log then appends " (not there)"
                // instead of skipping.
                dranonor.contentClient = (ContentProviderClient) param;
                if (dranonor.isVerbose()) {
                    ContentProviderClient client = (ContentProviderClient) param;
                    String logMessage = "Play services answered after " + elapsedMs + " ms"
                            + (client == null ? " (not there)" : "");
                    Log.i("Dranonor", logMessage);
                }
                dranonor.startPlayGamesSignIn("Play services is up");
                // Sign-in starts first, then a follow-up probe is queued on the main handler 30000
                // ms later.
                dranonor.mainHandler.postDelayed(new PlayServicesProbe(dranonor, (byte) 0), 30_000L);
                break;
            }
            default: {
                ThreadWatcher.checkThread((ThreadWatcher) target, (Thread) param, elapsedMs);
                break;
            }
        }
    }
}

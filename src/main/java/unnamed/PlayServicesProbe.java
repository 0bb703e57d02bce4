/*
 * Runnable whose kind picks one of four jobs on a DranonorApp: closing its content provider
 * client, timing how long acquiring one takes, freeing the renderer's bitmap cache, or starting
 * Play Games sign-in. The timing job does not keep the client. It posts a DelayedPlayServicesTask
 * carrying the client and duration to the app's main handler.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import dranonor.android.DranonorApp;

import java.nio.ByteBuffer;
import java.util.Collection;

/**
 * Jobs of the application around Play services and memory, chosen by kind.
 */
public final class PlayServicesProbe implements Runnable {
    public final byte kind;
    public final DranonorApp app;

    public PlayServicesProbe(DranonorApp app, byte kind) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Releases the Play services provider client.
            case 0: {
                DranonorApp app = this.app;
                try {
                    var client = app.contentClient;
                    if (client != null) {
                        // Errors from close are swallowed so the field is still cleared below.
                        client.close();
                    }
                } catch (Throwable ignore) {
                }
                app.contentClient = null;
                break;
            }
            // Measures how long acquiring the Play services provider takes and hands the result to the main thread.
            case 1: {
                DranonorApp app = this.app;
                long start = SystemClock.uptimeMillis();
                ContentProviderClient client = null;
                // On failure the client stays null, and that null is still posted with the
                // measured time.
                try {
                    var resolver = app.getContentResolver();
                    var authority = "com.google.android.gms.chimera";
                    client = resolver.acquireUnstableContentProviderClient(authority);
                } catch (Throwable throwable) {
                    Log.w("Dranonor", "Play services: " + throwable);
                }
                long elapsedTime = SystemClock.uptimeMillis() - start;
                // Set whether or not acquisition succeeded.
                app.statsEnabled = true;
                var task = new DelayedPlayServicesTask(app, client, elapsedTime, (byte) 0);
                app.mainHandler.post(task);
                break;
            }
            // Frees the cached bitmaps and the shared direct buffer.
            case 2: {
                DranonorApp app = this.app;
                EglRenderer loop = app.getLoop();
                // When the loop is not initialised or has no renderer, everything is skipped,
                // including the buffer reset.
                if (loop.initialized && loop.renderer != null) {
                    TextRenderer cache = app.getLoop().renderer;
                    cache.cacheGeneration++;
                    // Recycling and clearing happen in one block under the map's monitor, so code
                    // locking it sees either all bitmaps or none.
                    synchronized (cache.bitmapCache) {
                        for (Bitmap bitmap : (Collection<Bitmap>) cache.bitmapCache.values()) {
                            bitmap.recycle();
                        }
                        cache.bitmapCache.clear();
                    }
                    // Replaces the shared scratch buffer with a zero-capacity direct one, dropping
                    // the old reference.
                    RenderState.scratchBuffer = ByteBuffer.allocateDirect(0);
                }
                break;
            }
            default: {
                DranonorApp app = this.app;
                // Any kind outside 0 to 2 runs this, always passing the same message.
                app.startPlayGamesSignIn("Play services has not answered in 15 s");
                break;
            }
        }
    }
}

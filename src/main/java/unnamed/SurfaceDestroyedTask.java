/*
 * Engine-thread step that drops the renderer's reference to a surface being destroyed and then
 * releases, through the latch, the thread waiting on it.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.CountDownLatch;

/**
 * Engine-thread task: the activity's surface is going away. The engine lets go of it, then counts
 * the latch down so the UI thread's surfaceDestroyed can return.
 */
public final class SurfaceDestroyedTask implements Runnable {
    public final EglRenderer engine;
    public final Surface surface;
    public final CountDownLatch latch;
    public final byte kind;

    public SurfaceDestroyedTask(EglRenderer engine, Surface surface, CountDownLatch latch, byte kind) {
        this.engine = engine;
        this.surface = surface;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            // The reference is cleared only if it still points at this surface, so a different
            // surface the renderer holds by now is kept.
            if (engine.surface == surface) {
                engine.surface = null;
            }
        } finally {
            // Counting down in finally releases the waiting thread even if the check throws, so
            // that thread never waits forever on this task.
            latch.countDown();
        }
    }
}

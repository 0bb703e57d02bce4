/*
 * Engine-thread step that hands the renderer its new surface and then runs a kind-2 UiTask on the
 * same thread.
 */
package unnamed;

import android.view.Surface;

/** Engine-thread task: the activity's surface was created or resized. */
public final class SurfaceChangedTask implements Runnable {
    public final EglRenderer engine;
    public final Surface surface;
    public final byte kind;

    public SurfaceChangedTask(EglRenderer engine, Surface surface, byte kind) {
        this.engine = engine;
        this.surface = surface;
        this.kind = kind;
    }

    @Override
    public final void run() {
        engine.surface = surface;
        // The surface is stored first, so this follow-up runs after the renderer already holds the
        // new surface.
        new UiTask((byte) 2).run();
    }
}

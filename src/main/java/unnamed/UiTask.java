/*
 * Runs on the engine thread for a display change or the Back key, and does nothing when no engine
 * is current. Kind 3 queues an Escape key press. Any other kind reads the surface size, falling
 * back to the display metrics, stores it with the density in ChainUtils, and then asks the engine
 * to update its resolution.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.SurfaceView;

import dranonor.android.GameActivity;

/**
 * Engine-thread task from the activity: kind 2 re-reads the display size (surface size, else the
 * display metrics) and density into the engine's screen metrics; kind 3 is the Back key, which
 * reaches the game as Escape.
 */
public final class UiTask implements Runnable {
    /** KeyCode.Escape. */
    public static final int ESCAPE = 27;

    public final byte kind;

    public UiTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        EglRenderer engine = EglRenderer.current;
        if (engine == null) {
            return;
        }
        // The Escape press needs no activity, so it is handled before the activity check.
        if (kind == 3) {
            engine.inputQueue.pressKey(ESCAPE);
            return;
        }
        GameActivity activity = engine.activity;
        if (activity == null) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        SurfaceView view = activity.getSurfaceView();
        int width = view != null ? view.getWidth() : 0;
        int height = view != null ? view.getHeight() : 0;
        // If either side is 0 (no surface, or one not yet laid out), both sides come from the
        // display metrics, so width and height never come from different sources.
        if (width <= 0 || height <= 0) {
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        ChainUtils.screenWidth = width;
        ChainUtils.screenHeight = height;
        ChainUtils.screenDensity = metrics.densityDpi;
        engine.updateResolution();
    }
}

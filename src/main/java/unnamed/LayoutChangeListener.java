/*
 * Watches the game view's layout and asks the activity to refresh its display size, but only when
 * an app is present and the width or height really changed.
 */
package unnamed;

import android.view.View;

import dranonor.android.GameActivity;

/** Layout listener of the game's SurfaceView: a new size goes to the engine's screen metrics. */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final GameActivity activity;

    public LayoutChangeListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A pure move keeps the same size and is ignored, and the size test runs only when hasApp
        // is true.
        if (activity.hasApp() && (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)) {
            activity.updateDisplaySize();
        }
    }
}

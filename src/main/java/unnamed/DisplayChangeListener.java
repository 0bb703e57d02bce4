/*
 * Reacts only to changes of a display and ignores displays being added or removed. A change to any
 * display refreshes the app's refresh rate and then the activity's display size. Both are skipped
 * while the activity has no app or is finishing.
 */
package unnamed;

import android.hardware.display.DisplayManager;

import dranonor.android.GameActivity;

/** Display listener of the activity: a display change re-reads the refresh rate and the size. */
public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final GameActivity activity;

    public DisplayChangeListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        if (!activity.hasApp() || activity.isFinishing()) {
            return;
        }
        activity.app.updateRefreshRate(activity);
        activity.updateDisplaySize();
    }
}

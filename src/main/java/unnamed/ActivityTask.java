/*
 * Runs on the UI thread as one of two jobs, chosen by kind; any kind other than 0 installs the
 * layout listener. The hide job clears the activity's input state before checking for the box, so
 * that state is reset even when no box exists. The listener stays attached to the view tree and
 * recomputes the margin on every layout pass.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import dranonor.android.GameActivity;

/**
 * UI-thread jobs of the activity's text box: kind 0 hides the box and the keyboard and lets go of
 * the input field; kind 1 (below API 30, where IME insets are not reported) watches the visible
 * window height to lift the box above the keyboard.
 */
public final class ActivityTask implements Runnable {
    public final GameActivity activity;
    public final byte kind;

    public ActivityTask(GameActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            activity.inputField = null;
            activity.keyboardVisible = false;
            InputEditText box = activity.inputBox;
            if (box == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(box.getWindowToken(), 0);
            }
            box.clearFocus();
            box.setVisibility(View.GONE);
            return;
        }
        View root = activity.root;
        if (root == null) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visible = new Rect();

            @Override
            public void onGlobalLayout() {
                if (activity.inputBox == null) {
                    return;
                }
                root.getWindowVisibleDisplayFrame(visible);
                // The covered height is the part of the root view below the visible frame; e.g. a
                // 2400-pixel root with visible bottom 1500 gives 900, which is above 300, so the
                // margin becomes 900.
                int covered = root.getRootView().getHeight() - visible.bottom;
                // Less than an eighth of the screen is a navigation bar, not a keyboard.
                activity.setInputBottomMargin(covered > root.getRootView().getHeight() / 8 ? covered : 0);
            }
        });
    }
}

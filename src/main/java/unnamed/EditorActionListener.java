/*
 * Handles editor actions from the keyboard's text view. The IME Done action or an Enter key press
 * counts as a submit: the text and a follow-up task are posted to the engine thread, then an
 * activity task runs at once on the calling thread. Any other action returns false, so the text
 * view keeps its default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import dranonor.android.GameActivity;
import dranonor.engine.TMP_InputField;

/** Done on the keyboard submits the input field being edited and hides the text box. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final GameActivity activity;

    public EditorActionListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the key-down half of Enter counts, so one press submits once; event is null for IME
        // actions, hence the null check.
        boolean done = actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
        if (!done) {
            return false;
        }
        TMP_InputField field = activity.inputField;
        if (field != null && activity.hasApp()) {
            // Both tasks go to the same engine handler, so the text task runs before the
            // input-field task.
            activity.getEngine().handler.post(new TaskRunnable(field, view.getText().toString(), (byte) 12));
            activity.getEngine().handler.post(new InputFieldRunnable(field, (byte) 1));
        }
        new ActivityTask(activity, (byte) 0).run();
        return true;
    }
}

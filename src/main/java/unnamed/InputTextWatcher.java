/*
 * Forwards each edit of the activity's text box to the input field under edit by posting a task to
 * the engine thread.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import dranonor.android.GameActivity;
import dranonor.engine.TMP_InputField;

/** Typing in the activity's text box sets the text of the input field being edited (engine thread). */
public final class InputTextWatcher implements TextWatcher {
    public final GameActivity activity;

    public InputTextWatcher(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        TMP_InputField field = activity.inputField;
        if (field != null && activity.hasApp()) {
            // s.toString() takes a String snapshot on the UI thread, so later edits cannot change
            // what the engine receives; nothing is posted without a field or an app.
            activity.getEngine().handler.post(new TaskRunnable(field, s.toString(), (byte) 12));
        }
    }
}

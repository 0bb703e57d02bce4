/*
 * Text box that intercepts Back before the soft keyboard sees it, handing the end of the edit to
 * the engine thread and to an activity task.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import dranonor.android.GameActivity;

/**
 * The activity's text box for TMP_InputField. Back while it shows the keyboard ends the edit, as
 * hiding the keyboard does.
 */
public final class InputEditText extends EditText {
    public InputEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Acts only on the release of Back inside a GameActivity; the press and every other key go
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && getContext() instanceof GameActivity) {
            GameActivity activity = (GameActivity) getContext();
            if (activity.hasApp() && activity.inputField != null) {
                // Posted so the field is changed on the engine thread, while ActivityTask runs
                // right here on the UI thread.
                activity.getEngine().handler.post(new InputFieldRunnable(activity.inputField, (byte) 0));
                new ActivityTask(activity, (byte) 0).run();
                // True consumes the event, so the keyboard does not handle this Back itself.
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}

/*
 * Both hooks find the activity through EglRenderer.current at call time and post their work with
 * runOnUiThread, since Android views may only be touched on the UI thread; with no current
 * renderer they do nothing.
 */
package unnamed;

import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import dranonor.android.GameActivity;
import dranonor.engine.TMP_InputField;

/**
 * Engine-side hooks of TMP_InputField: selecting a field shows the activity's text box with its
 * text and the keyboard; ending the edit hides them.
 */
public final class FocusEvents {
    private FocusEvents() {
    }

    public static final UnaryFunction onFocus = field -> {
        GameActivity activity = currentActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> show(activity, (TMP_InputField) field));
        }
        return kotlin.Unit.INSTANCE;
    };

    public static final Thunk onBlur = () -> {
        GameActivity activity = currentActivity();
        if (activity != null) {
            activity.runOnUiThread(new ActivityTask(activity, (byte) 0));
        }
        return kotlin.Unit.INSTANCE;
    };

    private static GameActivity currentActivity() {
        EglRenderer engine = EglRenderer.current;
        return engine != null ? engine.activity : null;
    }

    private static void show(GameActivity activity, TMP_InputField field) {
        InputEditText box = activity.inputBox;
        // The posted task can run after the box is gone or while the activity is closing, so it
        // stops before touching the field.
        if (box == null || activity.isFinishing()) {
            return;
        }
        // The field is set after the text, so filling the box does not echo back to the field.
        activity.inputField = null;
        // A limit of 0 or less clears every filter, dropping any length limit left by the previous
        // field.
        box.setFilters(field.characterLimit > 0
                ? new InputFilter[] {new InputFilter.LengthFilter(field.characterLimit)}
                : new InputFilter[0]);
        String text = field.text != null ? field.text : "";
        box.setText(text);
        // Puts the cursor after the last character, e.g. at 5 for "hello".
        box.setSelection(box.getText().length());
        activity.inputField = field;
        box.setVisibility(View.VISIBLE);
        box.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT requests the keyboard without forcing it, so the system may still keep
            // it hidden.
            imm.showSoftInput(box, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

/*
 * Runnable that applies a stored action to a text input field.
 */
package unnamed;

import dranonor.android.GameActivity;
import dranonor.engine.TMP_InputField;

public final class InputFieldRunnable implements Runnable {
	public final byte action;
	public final TMP_InputField inputField;

	public InputFieldRunnable(TMP_InputField inputField, byte action) {
		super();
		this.action = action;
		this.inputField = inputField;
	}

	@Override
	public final void run()
{
	// Action 1 submits the text and then ends editing; action 0 and every other value only end
	// editing.
	switch(this.action) {
		case 0: {
			// Touches the activity's static state; the value itself is not used.
			int unused = GameActivity.UNSET;
			this.inputField.endEdit();
			return;
		}
		case 1: {
			int unused = GameActivity.UNSET;
			// The submit handler receives the text before endEdit runs.
			this.inputField.onSubmit.invoke(this.inputField.text);
			this.inputField.endEdit();
			return;
		}
		default: {
			this.inputField.endEdit();
			return;
		}
	}
}
}

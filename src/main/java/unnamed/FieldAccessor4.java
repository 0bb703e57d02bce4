/*
 * Reads one field, fixed at construction by a byte code, from the object it is given. Code 0 reads
 * icon from a MenuButtonNew. Code 17 unboxes an Integer and maps it through
 * username_creation_context_t.Companion.fromValue. Codes 1 to 16 and 18 to 28 read a
 * MenuController field, and any other code reads closeButton.
 */
package unnamed;

import dranonor.game.MenuButtonNew;
import dranonor.game.MenuController;

public final class FieldAccessor4 implements Function1 {
    public final byte field;

    public FieldAccessor4(byte b) {
        this.field = b;
    }

    @Override
    public final Object invoke(Object obj) {
        // The code is checked on every call, not at construction, so a code that does not match
        // the argument's type fails here with ClassCastException, and a null argument fails with
        // NullPointerException. For example, new FieldAccessor4((byte) 0) applied to a
        // MenuController throws instead of returning a field.
        switch (this.field) {
            case 0:
                return ((MenuButtonNew) obj).icon;
            case 1:
                return ((MenuController) obj).header;
            case 2:
                return ((MenuController) obj).footer;
            case 3:
                return ((MenuController) obj).background;
            case 4:
                return ((MenuController) obj).overlay;
            case 5:
                return ((MenuController) obj).title;
            case 6:
                return ((MenuController) obj).subtitle;
            case 7:
                return ((MenuController) obj).animator;
            case 8:
                return ((MenuController) obj).buttonOne;
            case 9:
                return ((MenuController) obj).buttonTwo;
            case 10:
                return ((MenuController) obj).buttonThree;
            case 11:
                return ((MenuController) obj).buttons;
            case 12:
                return ((MenuController) obj).label;
            case 13:
                return ((MenuController) obj).inputField;
            case 14:
                return ((MenuController) obj).submitButton;
            case 15:
                return ((MenuController) obj).cancelButton;
            case 16:
                return ((MenuController) obj).root;
            case 17:
                // This is the only case whose argument is not a UI object: invoke(3) with code 17
                // returns fromValue(3), and a null Integer throws NullPointerException while
                // unboxing.
                int intValue = ((Integer) obj).intValue();
                return MenuController.username_creation_context_t.Companion.fromValue(intValue);
            case 18:
                return ((MenuController) obj).hint;
            case 19:
                return ((MenuController) obj).errorText;
            case 20:
                return ((MenuController) obj).statusText;
            case 21:
                return ((MenuController) obj).container;
            case 22:
                return ((MenuController) obj).promptText;
            case 23:
                return ((MenuController) obj).confirmButton;
            case 24:
                return ((MenuController) obj).dismissButton;
            case 25:
                return ((MenuController) obj).progressBar;
            case 26:
                return ((MenuController) obj).footerLabel;
            case 27:
                return ((MenuController) obj).extraPanel;
            case 28:
                return ((MenuController) obj).content;
            // Catches every byte outside 0 to 28, including negative bytes, so an unexpected code
            // silently reads closeButton instead of failing.
            default:
                return ((MenuController) obj).closeButton;
        }
    }
}

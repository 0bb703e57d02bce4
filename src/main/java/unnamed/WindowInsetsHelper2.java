/*
 * Passes a window and adapter to f31 and adds no behaviour.
 */
package unnamed;

import android.view.Window;

public final class WindowInsetsHelper2 extends f31 {
    public WindowInsetsHelper2(Window window, MultiRoleAdapter multiRoleAdapter) {
        super(window, multiRoleAdapter);
    }
}

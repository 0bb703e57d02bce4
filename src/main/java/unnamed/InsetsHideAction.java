/*
 * Hides the soft keyboard for anchorView. It prefers the view's WindowInsetsController and
 * otherwise defers to the inherited hideKeyboard.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsHideAction extends MultiTypeHandler {
   public View anchorView;

   public InsetsHideAction(Object owner, byte kind) {
      super(owner, kind);
   }

   @Override
   public final void hideKeyboard() {
      View view = this.anchorView;
      WindowInsetsController controller;
      if (view != null) {
         controller = view.getWindowInsetsController();
      } else {
         controller = null;
      }

      if (controller != null) {
         // The flag is read right after the listener is added, so only a value set during
         // registration can skip the InputMethodManager call.
         AtomicBoolean controllable = new AtomicBoolean(false);
         InsetsListener listener = new InsetsListener(controllable);
         controller.addOnControllableInsetsChangedListener(listener);
         if (!controllable.get() && view != null) {
            Object service = view.getContext().getSystemService("input_method");
            ((InputMethodManager)service).hideSoftInputFromWindow(view.getWindowToken(), 0);
         }

         // The listener only serves that check; the IME inset is then hidden through the
         // controller.
         controller.removeOnControllableInsetsChangedListener(listener);
         controller.hide(WindowInsets.Type.ime());
      } else {
         super.hideKeyboard();
      }
   }
}

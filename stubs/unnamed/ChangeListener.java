// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.view.View;
import android.view.ViewPropertyAnimator;


public class ChangeListener extends android.animation.AnimatorListenerAdapter {

    public ChangeListener() {
    }

    public ChangeListener(ChangeAnimator p0, ItemChange p1, ViewPropertyAnimator p2, View p3, byte p4) {
    }
}

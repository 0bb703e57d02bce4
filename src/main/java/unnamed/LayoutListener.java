/*
 * Global-layout listener that, on each layout pass of the tree it is registered with, calls the
 * static f1.t with the stored owner, anchor view and container. It keeps those three references
 * for as long as it stays registered.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.applovin.impl.f1;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final f1 owner;
    public final View anchorView;
    public final FrameLayout container;


    public LayoutListener(f1 owner, View v, FrameLayout c) {
        this.owner = owner;
        this.anchorView = v;
        this.container = c;
    }

    @Override
    public final void onGlobalLayout() {
        f1.t(owner, this.anchorView, this.container);
    }
}

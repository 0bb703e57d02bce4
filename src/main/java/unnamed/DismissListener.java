/*
 * Routes a dialog dismissal to one of three static handlers, chosen by the kind byte fixed at
 * construction, and casts target to the type that handler takes.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final byte kind;
    public final Object target;

    public DismissListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                com.applovin.impl.adview.a.O((com.applovin.impl.adview.a) this.target, dialogInterface);
                return;
            case 1:
                com.vungle.ads.internal.presenter.b0.a((com.vungle.ads.internal.presenter.b0) this.target, dialogInterface);
                return;
            // Every kind other than 0 or 1 lands here, so a mismatched target fails with
            // ClassCastException.
            default:
                com.applovin.impl.l.i((com.applovin.impl.l) this.target, dialogInterface);
                return;
        }
    }
}

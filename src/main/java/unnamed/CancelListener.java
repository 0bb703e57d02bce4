/*
 * Passes a dialog cancel on to the object given at construction, and the id byte chooses how that
 * object is cast and called. Id 0 calls handleCancel on a CancelHandler, 1 cancels a WebView
 * JsResult, and 2 cancels a JsPromptResult. Every other id treats the target as the overlay type.
 * The caller must pair each id with a target of the matching type, or onCancel throws
 * ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final byte id;
    public final Object target;

    public CancelListener(Object obj, byte id) {
        this.id = id;
        this.target = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.id) {
            case 0:
                ((CancelHandler) this.target).handleCancel();
                break;
            case 1:
                ((JsResult) this.target).cancel();
                break;
            case 2:
                ((JsPromptResult) this.target).cancel();
                break;
            // Any id outside 0 to 2 lands here. A null target is skipped without error, but a
            // non-null target of another type throws ClassCastException at the cast.
            default:
                com.google.android.gms.ads.internal.overlay.b overlay = (com.google.android.gms.ads.internal.overlay.b) this.target;
                if (overlay != null) {
                    overlay.d();
                    break;
                }
        }
    }
}

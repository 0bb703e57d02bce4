/*
 * Lets one pre-draw listener class serve two ad SDK view helpers. Kind 0 forwards to c1.d and any
 * other kind to k5.e, each with the target cast to its class. Its boolean decides whether drawing
 * proceeds.
 */
package unnamed;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that forwards to an ad SDK view helper chosen by kind.
 */
public final class PreDrawHandler implements ViewTreeObserver.OnPreDrawListener {
    public final byte kind;

    public final Object target;

    public PreDrawHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (kind) {
            case 0: {
                return com.vungle.ads.internal.c1.d((com.vungle.ads.internal.c1) target);
            }
            default: {
                return com.applovin.impl.k5.e((com.applovin.impl.k5) target);
            }
        }
    }
}

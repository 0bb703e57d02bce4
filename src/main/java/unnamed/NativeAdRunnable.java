/*
 * Captures a flag, a MaxNativeAdListener and a MaxAd so that one of two static x2 calls can run
 * later with exactly those three values.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;

public final class NativeAdRunnable implements Runnable {
    public final byte opcode;
    public final boolean enabled;
    public final MaxNativeAdListener listener;
    public final MaxAd ad;

    public NativeAdRunnable(boolean z, MaxNativeAdListener maxNativeAdListener, MaxAd maxAd, byte b) {
        this.opcode = b;
        this.enabled = z;
        this.listener = maxNativeAdListener;
        this.ad = maxAd;
    }

    @Override
    public final void run() {
        // Opcode 0 calls C and every other opcode calls I; both receive the same arguments in the
        // same order.
        switch (this.opcode) {
            case 0:
                com.applovin.impl.x2.C(this.enabled, this.listener, this.ad);
                return;
            default:
                com.applovin.impl.x2.I(this.enabled, this.listener, this.ad);
                return;
        }
    }
}

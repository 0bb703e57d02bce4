/*
 * Captures a MaxAdViewImpl and an f3 ad so that one of two static MaxAdViewImpl calls can run
 * later, on whatever thread executes this Runnable.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public final class AdViewRunnable implements Runnable {
    public final byte opcode;
    public final MaxAdViewImpl adView;
    public final com.applovin.impl.f3 ad;

    public AdViewRunnable(MaxAdViewImpl maxAdViewImpl, com.applovin.impl.f3 ad, byte b) {
        this.opcode = b;
        this.adView = maxAdViewImpl;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // Opcode 0 selects o, and every other byte value, not just 1, falls through to p.
        switch (this.opcode) {
            case 0:
                MaxAdViewImpl.o(this.adView, this.ad);
                return;
            default:
                MaxAdViewImpl.p(this.adView, this.ad);
                return;
        }
    }
}

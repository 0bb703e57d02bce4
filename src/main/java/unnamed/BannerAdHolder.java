/*
 * Mutable record for one banner that pairs a MaxAdView with its visibility flags and its measured
 * pixel height.
 */
package unnamed;

import com.applovin.mediation.ads.MaxAdView;

/** A banner ad unit's view and state: shown, hidden (auto-refresh paused) and height in px. */
public final class BannerAdHolder {
    public MaxAdView adView;
    public boolean shown;
    public boolean autoRefreshPaused;
    public int heightPx;

    public BannerAdHolder(MaxAdView adView) {
        this.adView = adView;
    }
}

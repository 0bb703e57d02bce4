/*
 * Wraps one interstitial ad object, kept final alongside the state inherited from AdState.
 */
package unnamed;

import com.applovin.mediation.ads.MaxInterstitialAd;

/** An interstitial ad unit's MAX ad; its listener (ApiInfo kind 1) keeps whether it has loaded. */
public final class InterstitialAdHolder extends AdState {
    public final MaxInterstitialAd ad;

    public InterstitialAdHolder(MaxInterstitialAd ad) {
        this.ad = ad;
    }
}

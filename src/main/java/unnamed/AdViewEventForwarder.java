/*
 * Forwards ad view events from the AppLovin MAX listener to the game loop, tagging each one with
 * the ad unit given at construction. Each handled event converts the MaxAd or MaxError through
 * MaxAdsManager and enqueues a callback whose byte code tells the events apart: 4 click, 5
 * collapse, 6 expand, 7 load and 3 load failure. Display, display-failure and hide events do
 * nothing.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.util.ArrayList;

public final class AdViewEventForwarder implements MaxAdViewAdListener {

    public final String adUnitId;

    public AdViewEventForwarder(MaxAdsManager maxAdsManager, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        AdInfo adInfo = MaxAdsManager.toAdInfo(maxAd);
        ArrayList callbacks = GameLoop.callbacks;
        GameLoop.enqueueCallback(new AdEventCallback(adUnitId, adInfo, (byte) 4));
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
        AdInfo adInfo = MaxAdsManager.toAdInfo(maxAd);
        ArrayList callbacks = GameLoop.callbacks;
        GameLoop.enqueueCallback(new AdEventCallback(adUnitId, adInfo, (byte) 5));
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
        AdInfo adInfo = MaxAdsManager.toAdInfo(maxAd);
        ArrayList callbacks = GameLoop.callbacks;
        GameLoop.enqueueCallback(new AdEventCallback(adUnitId, adInfo, (byte) 6));
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        AdErrorInfo errorInfo = MaxAdsManager.toErrorInfo(maxError);
        ArrayList callbacks = GameLoop.callbacks;
        GameLoop.enqueueCallback(new AdErrorMessage(adUnitId, errorInfo, (byte) 3));
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        AdInfo adInfo = MaxAdsManager.toAdInfo(maxAd);
        ArrayList callbacks = GameLoop.callbacks;
        GameLoop.enqueueCallback(new AdEventCallback(adUnitId, adInfo, (byte) 7));
    }
}

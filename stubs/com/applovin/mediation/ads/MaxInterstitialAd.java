// Stand-in for the AppLovin SDK class com.applovin.mediation.ads.MaxInterstitialAd: only what the app's code calls.
// A load is counted but never answers, so the ad is never ready and shows nothing.
package com.applovin.mediation.ads;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    public final Map<String, String> extraParameters = new HashMap<>();
    public final String adUnitId;
    public MaxAdListener listener;
    public int loads;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void loadAd() {
        loads++;
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(String placement, String customData, Activity activity) {
    }
}

// Stand-in for the AppLovin SDK class com.applovin.mediation.ads.MaxInterstitialAd: only what the app's code calls.
package com.applovin.mediation.ads;

import java.util.HashMap;
import java.util.Map;

public class MaxInterstitialAd {
    public final Map<String, String> extraParameters = new HashMap<>();

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }
}

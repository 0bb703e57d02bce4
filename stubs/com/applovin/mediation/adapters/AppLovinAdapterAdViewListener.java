// Stand-in for the SDK class com.applovin.mediation.adapters.AppLovinAdapterAdViewListener: only what the app calls.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener listener, AppLovinAd ad) {
    }
}

// Stand-in for the SDK class com.applovin.impl.sdk.AppLovinAdServiceImpl: only what the app calls; it does nothing.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinAdServiceImpl {
    public static void h(AppLovinAdLoadListener listener, com.applovin.impl.sdk.ad.b ad) {
    }
}

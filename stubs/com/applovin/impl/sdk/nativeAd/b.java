// Stand-in for an obfuscated AppLovin SDK class: only the members the app calls; they do nothing.
package com.applovin.impl.sdk.nativeAd;

public class b {
    public static void q(b owner, AppLovinNativeAdImpl ad) {
    }
}

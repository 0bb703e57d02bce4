// Stand-in for the SDK class com.applovin.impl.mediation.ads.MaxFullscreenAdImpl: only what the app calls; it does nothing.
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxAd;

public class MaxFullscreenAdImpl {
    public static void s(MaxFullscreenAdImpl ad, Long delay) {
    }

    public static class b {
        public static void e(b listener, MaxAd ad) {
        }

        public static void f(b listener, com.applovin.impl.g3 error) {
        }
    }
}

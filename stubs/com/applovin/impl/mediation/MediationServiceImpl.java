// Stand-in for the SDK class com.applovin.impl.mediation.MediationServiceImpl: only what the app calls; it does nothing.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAd;

public class MediationServiceImpl {
    public static class b {
        public static void g(b listener, MaxAd ad) {
        }
    }
}

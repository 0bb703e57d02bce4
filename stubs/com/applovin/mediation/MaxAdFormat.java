// Stand-in for the AppLovin MAX SDK's MaxAdFormat: banner and leader sizes in dp.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50);
    public static final MaxAdFormat LEADER = new MaxAdFormat("LEADER", 728, 90);

    private final AppLovinSdkUtils.Size size;

    private MaxAdFormat(String label, int width, int height) {
        this.size = new AppLovinSdkUtils.Size(width, height);
    }

    public AppLovinSdkUtils.Size getSize() {
        return size;
    }

    /** The anchored adaptive size: here the fixed size. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        // The context is ignored here; the SDK fits an adaptive banner's width to the screen.
        return size;
    }
}

// Stand-in for the SDK class com.applovin.adview.AppLovinFullscreenActivity: only what the app calls; it does nothing.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public static void e(AppLovinFullscreenActivity activity, Long delay) {
    }

    public static void f(AppLovinFullscreenActivity activity, com.applovin.impl.r2 presenter) {
    }
}

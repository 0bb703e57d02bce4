// Stand-in for an obfuscated AppLovin SDK class: only the members the app calls; they do nothing.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinAd;

public class a {
    public static void E(a owner, MotionEvent event) {
    }

    public static void P(a owner, WebView webView) {
    }

    public static void L(a owner, AppLovinAd ad) {
    }
}

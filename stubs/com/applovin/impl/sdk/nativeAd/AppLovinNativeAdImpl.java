// Stand-in for the SDK class com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl: only what the app's code calls.
package com.applovin.impl.sdk.nativeAd;
import org.json.JSONArray;
import unnamed.*;


public class AppLovinNativeAdImpl {

    public static Object B1(AppLovinNativeAdImpl p0, com.applovin.impl.n5 p1) { return null; }

    public static Object E1(AppLovinNativeAdImpl p0, com.applovin.impl.n5 p1) { return null; }

    public static Object F1(AppLovinNativeAdImpl p0, com.applovin.impl.n5 p1) { return null; }

    public static Object I1(AppLovinNativeAdImpl p0, com.applovin.impl.n5 p1) { return null; }

    public static Object L1(AppLovinNativeAdImpl p0, com.applovin.impl.n5 p1) { return null; }

    public static Object O1(AppLovinNativeAdImpl p0, com.applovin.impl.n5 p1) { return null; }

    public static Object Q1(NativeAdMapper p0, com.applovin.impl.n5 p1) { return null; }

    public static Object R1(AppLovinNativeAdImpl p0, com.applovin.impl.n5 p1) { return null; }

    public static Object U1(AppLovinNativeAdImpl p0, com.applovin.impl.n5 p1) { return null; }

    public static Object W1(AppLovinNativeAdImpl p0, JSONArray p1) { return null; }
}

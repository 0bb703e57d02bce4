/*
 * Adapts one ad SDK native ad to a single-argument transform. apply hands the stored ad and the
 * input to a static method of the ad's class, picked by kind. Kind 1 expects a JSONArray; every
 * other kind expects an n5, so a mismatched input throws ClassCastException. Each helper's result
 * is returned unchanged.
 */
package unnamed;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

import org.json.JSONArray;

/**
 * Passes a value to one of the ad's static handlers, chosen by kind.
 */
public final class NativeAdMapper implements Transform2 {
    public final AppLovinNativeAdImpl nativeAd;
    public final byte kind;

    public NativeAdMapper(AppLovinNativeAdImpl nativeAd, byte kind) {
        this.kind = kind;
        this.nativeAd = nativeAd;
    }

    @Override
    public final Object apply(Object jsonObject) {
        // The same stored ad goes to every helper; kind only picks the method.
        AppLovinNativeAdImpl nuevo = nativeAd;
        switch (kind) {
            case 0:
                var result5 = AppLovinNativeAdImpl.I1(nuevo, (com.applovin.impl.n5) jsonObject);
                return result5;

            case 1:
                var result4 = AppLovinNativeAdImpl.W1(nuevo, (JSONArray) jsonObject);
                return result4;
            case 2:
                var result3 = AppLovinNativeAdImpl.F1(nuevo, (com.applovin.impl.n5) jsonObject);
                return result3;

            case 3:
                var result = AppLovinNativeAdImpl.B1(nuevo, (com.applovin.impl.n5) jsonObject);
                return result;

            case 4:
                var result2 = AppLovinNativeAdImpl.L1(nuevo, (com.applovin.impl.n5) jsonObject);
                return result2;

            case 5:
                var result22 = AppLovinNativeAdImpl.R1(nuevo, (com.applovin.impl.n5) jsonObject);
                return result22;

            case 6:
                var result12 = AppLovinNativeAdImpl.O1(nuevo, (com.applovin.impl.n5) jsonObject);
                return result12;

            case 7:
                var result1 = AppLovinNativeAdImpl.U1(nuevo, (com.applovin.impl.n5) jsonObject);
                return result1;

            // Any kind outside 0 to 7, including negative ones, goes to E1.
            default:
                var result13 = AppLovinNativeAdImpl.E1(nuevo, (com.applovin.impl.n5) jsonObject);
                return result13;
        }
    }
}

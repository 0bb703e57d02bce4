// Stand-in for a renamed SDK internal (the Mobile Ads singletons holder): only what the app's code calls.
package unnamed;

public class MobileAdsHolder {
    public static final MobileAdsHolder INSTANCE = new MobileAdsHolder();

    public final AdUtils adUtils = new AdUtils();
}

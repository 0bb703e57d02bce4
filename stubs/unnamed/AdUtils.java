// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;


public class AdUtils {
    public static String AD_LOADER_CLASS;
    public static String AD_VIEW_CLASS;
    public static String APP_OPEN_AD_CLASS;
    public static String INTERSTITIAL_AD_CLASS;
    public static String REWARDED_AD_CLASS;

    public static String getDeviceId(Context p0) { return null; }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;


public class AdConverter {

    public static AdError toAdError(MaxError p0) { return null; }

    public static AdInfo toAdInfo(MaxAd p0) { return null; }
}

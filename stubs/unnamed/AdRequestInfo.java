// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.os.Bundle;
import java.util.List;
import java.util.Set;


public class AdRequestInfo {
    public String adUnitId;
    public java.util.List categoryExclusions;
    public Object childParticipation;
    public Object customTargeting;
    public Bundle extras;
    public boolean isRestrictedAd;
    public Set keywords;
    public int maxAdContentRating;
    public java.util.List neighboringContentUrls;
    public Object nextLoaderBundle;
    public String requestAgent;
    public Object requestOrigin;
    public Set testDeviceIds;
}

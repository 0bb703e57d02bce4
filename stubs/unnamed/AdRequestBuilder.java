// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;


public class AdRequestBuilder {
    public AdContext adContext;
    public AdOptions adRequestParcel;
    public AdSlot adSlot;
    public JSONArray adTags;
    public AppInfoParcel appInfo;
    public ContentInfo contentInfo;
    public Bundle customExtras;
    public boolean debugEnabled;
    public Object extraConfig;
    public int flags;
    public boolean forceEnabled;
    public AdSignalSink formatInfo;
    public ArrayList keywords;
    public java.util.concurrent.atomic.AtomicLong lastRequestTime;
    public LocationInfo location;
    public SafeParcelConfig mediationInfo;
    public ServiceCallback2 permissions;
    public ParcelableResult placement;
    public String requestId;
    public boolean secureFlag;
    public Targeting targeting;
    public ArrayList testDevices;
    public boolean testMode;
    public boolean trackingEnabled;
}

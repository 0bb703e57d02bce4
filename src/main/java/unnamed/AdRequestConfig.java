/*
 * Mutable holder for ad request settings. It keeps sets, bundles, a map and a list whose
 * references are final but whose contents callers fill in, plus plain string, int and boolean
 * fields.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class AdRequestConfig {
    public final HashSet keywords = new HashSet();
    public final Bundle extras = new Bundle();
    public final HashMap customTargeting = new HashMap();
    public final HashSet testDeviceIds = new HashSet();
    public final Bundle networkExtras = new Bundle();
    public final HashSet excludedNetworks = new HashSet();
    public String adUnitId;
    public String placement;
    public String contentUrl;
    public final ArrayList pendingItems = new ArrayList();
    /**
     * Starts at -1 rather than 0, so a value never set can be told apart from an explicit zero.
     */
    public int maxAdCount = -1;
    public String label;
    public boolean enabled;
}

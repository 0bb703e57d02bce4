/*
 * Copies carrier, count, two levels and network details into a Bundle, with the network details
 * placed in a "network" bundle nested inside a "device" bundle. The carrier is flagged for writing
 * only when non-empty, and the count only when it is not -2.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class NetworkInfoBundleWriter implements qc3 {
    public final String carrier;
    public final int count;
    public final int volumeLevel;
    public final int batteryLevel;
    public final boolean metered;
    public final int networkState;

    public NetworkInfoBundleWriter(String str, int i, int i2, int i3, boolean z, int i4) {
        this.carrier = str;
        this.count = i;
        this.volumeLevel = i2;
        this.batteryLevel = i3;
        this.metered = z;
        this.networkState = i4;
    }

    @Override
    public final void c(Object obj) {
        Bundle bundle = (Bundle) obj;
        String str = this.carrier;
        iu3.C(bundle, "carrier", str, !TextUtils.isEmpty(str));
        int i = this.count;
        iu3.F(bundle, "cnt", i, i != -2);
        bundle.putInt("", this.volumeLevel);
        bundle.putInt("", this.batteryLevel);
        // Each nested bundle is fetched with iu3.r and then stored back under the same key, so
        // whatever r returns ends up attached to its parent. Because the parent holds a reference,
        // the later puts into bundle3 are visible through "device".
        Bundle bundle2 = iu3.r(bundle, "device");
        bundle.putBundle("device", bundle2);
        Bundle bundle3 = iu3.r(bundle2, "network");
        bundle2.putBundle("network", bundle3);
        bundle3.putInt("active_network_state", this.networkState);
        bundle3.putBoolean("active_network_metered", this.metered);
    }
}

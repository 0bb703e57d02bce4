/*
 * Listens for telephony display info changes and reports each one to a NetworkTypeListener as one
 * of two network type codes, chosen from the override network type.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {

    public DisplayInfoCallback(NetworkTypeListener telephonyListener) {
        this.telephonyListener = telephonyListener;
    }

    @Override
    public final void
    onDisplayInfoChanged(TelephonyDisplayInfo result) {
        final int networkType;
        {
            final int overrideNetworkType = result.getOverrideNetworkType();

            // override types 3 to 5 report network type 10, all others 5
            int x = (3 == overrideNetworkType || 4 == overrideNetworkType || 5 == overrideNetworkType) ? 1 : 0;
            // Example: override type 4 reports 10, while override type 0 or 2 reports 5.
            if (1 == x) {
                networkType = 10;
            } else {
                networkType = 5;
            }
        }
        telephonyListener.reportNetworkType(networkType);
    }

    /**
     * Set once by the constructor and called on every display info change.
     */
    public final NetworkTypeListener telephonyListener;
}

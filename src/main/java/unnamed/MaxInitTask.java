/*
 * Captures an ad manager, SDK key and ad unit IDs at construction, so that `run`, on whatever
 * thread executes it, makes one `initializeSdk` call with them.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Starts the MAX SDK off the UI thread (thread "max-init"). */
public final class MaxInitTask implements Runnable {
    public final MaxAdsManager manager;
    public final String sdkKey;
    public final List<String> adUnitIds;
    public final byte kind;

    public MaxInitTask(MaxAdsManager manager, String sdkKey, List<String> adUnitIds, byte kind) {
        this.manager = manager;
        this.sdkKey = sdkKey;
        this.adUnitIds = adUnitIds;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The third argument is always an empty list; only the key and the ad unit IDs differ from
        // one task to another.
        manager.initializeSdk(sdkKey, adUnitIds, Collections.<String>emptyList());
    }
}

/*
 * Runs a deferred manager start when invoked. Kind 0 calls initialize2 directly on the invoking
 * thread. Any other kind hands the same key and ad unit list to a MaxInitTask on a new thread, so
 * the invoker is not held up. Either way it returns Unit.
 */
package unnamed;

import java.util.List;

/**
 * A MAX start waiting for its moment: kind 0 is the start deferred while the last session was
 * subscribed (run once the store says the user is not), kind 1 runs after WebView is up.
 */
public final class PendingLoad implements Thunk {
    public final MaxAdsManager manager;
    public final String sdkKey;
    public final List<String> adUnitIds;
    public final byte kind;

    public PendingLoad(MaxAdsManager manager, String sdkKey, List<String> adUnitIds, byte kind) {
        this.manager = manager;
        this.sdkKey = sdkKey;
        this.adUnitIds = adUnitIds;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            manager.initialize2(sdkKey, adUnitIds);
        } else {
            new Thread(new MaxInitTask(manager, sdkKey, adUnitIds, (byte) 1), "max-init").start();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Thunk that asks AppLovinSdk.getInstance for the SDK tied to the manager's app on every invoke.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdk;

/** Creates the AppLovin SDK instance on first use (kind 0). */
public final class SdkHolderFactory implements Thunk {
    public final MaxAdsManager manager;
    public final byte kind;

    public SdkHolderFactory(MaxAdsManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return AppLovinSdk.getInstance(manager.app);
    }
}

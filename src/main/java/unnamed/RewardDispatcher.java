/*
 * Runnable that forwards a captured reward listener, ad and reward map to one static
 * com.applovin.impl.x2 method chosen by kind. All three arguments are fixed at construction and
 * passed on unchanged.
 */
package unnamed;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

public final class RewardDispatcher implements Runnable {
    public final byte kind;
    public final AppLovinAdRewardListener listener;
    public final AppLovinAd ad;
    public final Map rewards;


    public RewardDispatcher(final AppLovinAdRewardListener listener, final AppLovinAd ad, final Map rewards, final byte kind) {
        this.kind = kind;
        this.listener = listener;
        this.ad = ad;
        this.rewards = rewards;
    }

    @Override
    public final void run() {
        Map rewards = this.rewards;
        AppLovinAd appLovinAd = this.ad;
        AppLovinAdRewardListener listener = this.listener;
        // Kind 0 calls n, kind 1 calls k, and every other kind, for example 2, calls j.
        switch (this.kind) {
            default:
                com.applovin.impl.x2.j(listener, appLovinAd, rewards);
                return;
            case 1:
                com.applovin.impl.x2.k(listener, appLovinAd, rewards);
                return;
            case 0:
                com.applovin.impl.x2.n(listener, appLovinAd, rewards);
        }
    }
}

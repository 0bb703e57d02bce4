/*
 * Runs later on the game loop and always returns Unit; it does nothing when AdvertsMax has no
 * instance.
 */
package unnamed;

import dranonor.game.AdvertsMax;

/** Game-loop callback: an ad failed to load (kind 1: the interstitial, from AdLoadTask; else a banner, from the manager or its listener); the game's MAX bridge is told. */
public final class AdErrorMessage implements Thunk {
    public final String adUnitId;
    public final AdErrorInfo error;
    public final byte kind;

    public AdErrorMessage(String adUnitId, AdErrorInfo error, byte kind) {
        this.adUnitId = adUnitId;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        AdvertsMax ads = AdvertsMax.instance;
        if (ads != null && kind == 1) {
            // In the kind 1 branch the error is cast to AdErrorInfo2, so whoever creates a kind 1
            // message must pass that subtype.
            ads.handleAdFailure((AdErrorInfo2) error);
        } else if (ads != null) {
            ads.onBannerFailed(adUnitId, error);
        }
        return Unit.INSTANCE;
    }
}

package unnamed;

import dranonor.game.AdvertsMax;

/** Game-loop callback: a banner failed to load (from the manager or the banner's listener); the game's MAX bridge is told. */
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
        if (ads != null) {
            ads.onBannerFailed(adUnitId, error);
        }
        return Unit.INSTANCE;
    }
}

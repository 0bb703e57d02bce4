package unnamed;

import dranonor.game.AdvertsMax;

/** Game-loop callback from a banner's listener: the banner failed to load. */
public final class AdFailureCallback implements Thunk {
    public final String adUnitId;
    public final AdErrorInfo error;
    public final byte kind;

    public AdFailureCallback(String adUnitId, AdErrorInfo error, byte kind) {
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

/*
 * Adapts ad callbacks in two ways, and the constructor picks which one. As a Thunk, an instance
 * carries a banner event (unit id, info and type) and forwards it to the current
 * AdvertsMax.instance when run. As a TwoArgFunction, it holds an AdvertsMax and routes
 * interstitial listener callbacks by eventType to that object's shown, closed or failure handlers,
 * or resets its retry counter. Each constructor sets only the fields its own path reads and leaves
 * the others null.
 */
package unnamed;

import dranonor.game.AdvertsMax;

public final class AdEventCallback implements TwoArgFunction, Thunk {
    public final byte eventType;
    public final AdvertsMax ads;

    /** Banner event queued for the game loop: ad unit and info, see {@link #invoke()}. */
    public final String adUnitId;
    public final AdInfo info;

    /**
     * Sets up the two-argument callback path. invoke(Object, Object) reads only ads and eventType,
     * so adUnitId and info are left null.
     */
    public AdEventCallback(AdvertsMax ads, byte eventType) {
        this.eventType = eventType;
        this.ads = ads;
        this.adUnitId = null;
        this.info = null;
    }

    /**
     * Sets up the queued banner path. invoke() reads these three fields and takes the bridge from
     * the static AdvertsMax.instance, not from ads.
     */
    public AdEventCallback(String adUnitId, AdInfo info, byte eventType) {
        this.eventType = eventType;
        this.ads = null;
        this.adUnitId = adUnitId;
        this.info = info;
    }

    /** Hands a queued banner event to the game's MAX bridge. */
    @Override
    public final Object invoke() {
        AdvertsMax bridge = AdvertsMax.instance;
        // If no bridge instance exists when the event runs, the event is dropped and Unit is still
        // returned.
        if (bridge != null) {
            bridge.onBannerEvent(eventType, adUnitId, info);
        }
        return Unit.INSTANCE;
    }


    @Override
    public final Object invoke(Object adUnitId, Object adInfo) {
        // Mapping: 0 and any unlisted type call handleAdShown; 1 and 2 reset retryAttempt; 3 and 5
        // call handleAdFailure; 4 and 6 call handleAdClosed. The first argument is never read. For
        // 3 and 5 the second argument must be an AdErrorInfo2, and for the other types an AdInfo,
        // or the cast throws ClassCastException.
        byte type = this.eventType;

        switch (type) {
            case 0: {
                AdInfo info = (AdInfo) adInfo;

                this.ads.handleAdShown();
                return Unit.INSTANCE;
            }
            case 1: {
                AdInfo info = (AdInfo) adInfo;

                ChainUtils.logInfo("Interstitial loaded successfully");
                // After a successful load the retry count goes back to 0, so a later failure is
                // counted from the start again.
                this.ads.retryAttempt = 0;
                return Unit.INSTANCE;
            }
            case 2: {
                AdInfo info = (AdInfo) adInfo;

                ChainUtils.logInfo("Interstitial loaded successfully");
                this.ads.retryAttempt = 0;
                return Unit.INSTANCE;
            }
            case 3: {
                AdErrorInfo2 error = (AdErrorInfo2) adInfo;

                this.ads.handleAdFailure(error);
                return Unit.INSTANCE;
            }
            case 4: {
                AdInfo info = (AdInfo) adInfo;

                this.ads.handleAdClosed();
                return Unit.INSTANCE;
            }
            case 5: {
                AdErrorInfo2 error = (AdErrorInfo2) adInfo;

                this.ads.handleAdFailure(error);
                return Unit.INSTANCE;
            }
            case 6: {
                AdInfo info = (AdInfo) adInfo;

                this.ads.handleAdClosed();
                return Unit.INSTANCE;
            }
            default: {
                AdInfo info = (AdInfo) adInfo;

                this.ads.handleAdShown();
                return Unit.INSTANCE;
            }
        }
    }
}

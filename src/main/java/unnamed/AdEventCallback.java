package unnamed;

import dranonor.game.AdvertsMax;

public final class AdEventCallback implements TwoArgFunction {
    public final byte eventType;
    public final AdvertsMax ads;

    public AdEventCallback(AdvertsMax ads, byte eventType) {
        this.eventType = eventType;
        this.ads = ads;
    }


    @Override
    public final Object invoke(Object adUnitId, Object adInfo) {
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

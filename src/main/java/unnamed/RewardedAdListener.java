/*
 * Turns rewarded-ad load callbacks into events for the owning session. Each handler reads the
 * owner's EventSink and id, builds an AdRequestParams2 tagged "rewarded", sets the event name and,
 * on failure, the error code, and then sends it. Both failure handlers emit the same
 * onRewardedAdFailedToLoad event, so the receiver cannot tell a parcel failure from a bare code.
 */
package unnamed;

public final class RewardedAdListener extends RewardedAdCallbackBase
{
    /**
     * The owner's events and id are read on every callback rather than cached, so current values
     * are used.
     */
    public final RewardedAdSession owner;
    
    public RewardedAdListener(final RewardedAdSession owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onLoaded() {
        final RewardedAdSession owner = this.owner;
        final EventSink events = owner.events;
        final long id = owner.id;
        final AdRequestParams2 adRequestParams2 = new AdRequestParams2("rewarded");
        adRequestParams2.id = id;
        adRequestParams2.event = "onRewardedAdLoaded";
        events.send(adRequestParams2);
    }
    
    @Override
    public final void onFailed(final AdErrorParcel adErrorParcel) {
        final RewardedAdSession owner = this.owner;
        final EventSink events = owner.events;
        final long id = owner.id;
        // Only the code is taken from the parcel; nothing else in it reaches the event.
        final int code = adErrorParcel.code;
        final AdRequestParams2 adRequestParams2 = new AdRequestParams2("rewarded");
        adRequestParams2.id = id;
        adRequestParams2.event = "onRewardedAdFailedToLoad";
        adRequestParams2.code = code;
        events.send(adRequestParams2);
    }
    
    @Override
    public final void onFailedWithCode(final int n) {
        final RewardedAdSession owner = this.owner;
        final EventSink events = owner.events;
        final long id = owner.id;
        final AdRequestParams2 adRequestParams2 = new AdRequestParams2("rewarded");
        adRequestParams2.id = id;
        adRequestParams2.event = "onRewardedAdFailedToLoad";
        adRequestParams2.code = n;
        events.send(adRequestParams2);
    }
}

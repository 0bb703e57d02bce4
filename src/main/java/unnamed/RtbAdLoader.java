/*
 * Bridges RTB adapters for three formats chosen by the variant byte: 0 app open, 1 interstitial,
 * any other value rewarded. parseInto hands the ad unit key, bid response, ad JSON and request
 * options to the matching RtbAdapter load call along with a format-specific callback. parse builds
 * the component for that format from the loader component held in mappingData, wires its listeners
 * into the forwarding listener and returns the component's loader. Both methods rely on the
 * adapter and listener fields of AdSignals having the cast types.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzfmq;

public final class RtbAdLoader implements MessageParser {

    /**
     * Must agree with the runtime type of mappingData: 0 needs AppOpenLoaderComponent, 1
     * InterstitialLoaderComponent, other values RewardedLoaderComponent.
     */
    public final byte variant;

    public final Context context;

    /**
     * Only parse reads it; parseInto uses the context alone.
     */
    public final Object mappingData;

    public RtbAdLoader(Context context, Object obj, byte b) {
        this.variant = b;
        this.context = context;
        this.mappingData = obj;
    }

    @Override // unnamed.MessageParser
    public final void parseInto(AdSlot adSlot, AdConfig adConfig, AdSignals adSignals) throws zzfmq {
        Context context = this.context;
        // The switch is on the byte, so negative values also fall to the rewarded branch.
        switch (this.variant) {
            case 0:
                try {
                    RtbAdapter rtbAdapter = (RtbAdapter) adSignals.adapter;
                    // The ad unit key is set on the adapter before the load call in every branch.
                    rtbAdapter.setAdUnitKey(adConfig.adUnitKey);
                    rtbAdapter.loadAppOpenAd(adConfig.bidResponse, adConfig.adJson.toString(), ((AdRequest2) adSlot.request.params).options, new RewardItem(context), new AppOpenAdCallback(adSignals), (AdapterListener) adSignals.listener);
                    return;
                } catch (RemoteException e) {
                    // Remote failures are logged and rethrown as zzfmq, so the caller sees the
                    // app-open load fail.
                    AdLog.error("Remote exception loading an app open RTB ad", e);
                    throw new zzfmq(e);
                }
            case 1:
                try {
                    RtbAdapter rtbAdapter = (RtbAdapter) adSignals.adapter;
                    rtbAdapter.setAdUnitKey(adConfig.adUnitKey);
                    // Unlike app open, the interstitial and rewarded callbacks also receive this
                    // loader.
                    rtbAdapter.loadInterstitialAd(adConfig.bidResponse, adConfig.adJson.toString(), ((AdRequest2) adSlot.request.params).options, new RewardItem(context), new InterstitialAdCallback(this, adSignals), (AdapterListener) adSignals.listener);
                    return;
                } catch (RemoteException e) {
                    AdLog.error("Remote exception loading a interstitial RTB ad", e);
                    throw new zzfmq(e);
                }
            default:
                try {
                    BaseAdListener listener = adSignals.listener;
                    RtbAdapter rtbAdapter = (RtbAdapter) adSignals.adapter;
                    rtbAdapter.setAdUnitKey(adConfig.adUnitKey);
                    AdRequest2 adRequest2 = (AdRequest2) adSlot.request.params;
                    AdOptions adOptions = adRequest2.options;
                    // Format type 3 picks the rewarded interstitial load; every other type uses
                    // the plain rewarded load, both with a new RewardedAdCallback.
                    byte b = adRequest2.format.type;
                    if (b == 3) {
                        rtbAdapter.loadRewardedInterstitialAd(adConfig.bidResponse, adConfig.adJson.toString(), adOptions, new RewardItem(context), new RewardedAdCallback(this, adSignals), (AdapterListener) listener);
                    } else {
                        rtbAdapter.loadRewardedAd(adConfig.bidResponse, adConfig.adJson.toString(), adOptions, new RewardItem(context), new RewardedAdCallback(this, adSignals), (AdapterListener) listener);
                    }
                } catch (RemoteException e) {
                    // Unlike the first two branches, a remote failure here is only logged and
                    // parseInto returns normally.
                    AdLog.error("Remote exception loading a rewarded RTB ad", e);
                }
                return;
        }
    }

    @Override // unnamed.MessageParser
    public final Object parse(AdSlot adSlot, AdConfig adConfig, AdSignals adSignals) {
        switch (this.variant) {
            case 0: {
                // The field info records the config, adapter and format size; its event sink is
                // filled in below.
                FieldInfo fieldInfo = new FieldInfo(adConfig, (RtbAdapter) adSignals.adapter, AdSize2.APP_OPEN_AD);
                AdRequest5 adRequest5 = new AdRequest5(adSlot, adConfig, adSignals.adapterName);
                PurchasesResult purchasesResult = new PurchasesResult(fieldInfo, null, (byte) 3);
                // Only the app-open branch adds a config module built from the config's extra
                // options.
                ConfigModule configModule = new ConfigModule((byte) 3, adConfig.extraOptions);
                AppOpenLoaderComponent loaderComponent = (AppOpenLoaderComponent) this.mappingData;
                // The new ad component is built from the loader's root and self components plus
                // the per-request modules.
                AppOpenLoaderComponent selfComponent = loaderComponent.selfComponent;
                AppOpenAdComponent adComponent = new AppOpenAdComponent(loaderComponent.rootComponent, selfComponent, adRequest5, purchasesResult, configModule);
                InstanceProvider eventSinkProvider = adComponent.eventSinkProvider;
                // The event sink is stored on fieldInfo, then each listener provider is asked for
                // one instance and the resulting bundle becomes the delegate of
                // adSignals.listener, which must be a ForwardingAdListener.
                fieldInfo.eventSink = (AdEventSink) eventSinkProvider.get();
                ((ForwardingAdListener) adSignals.listener).setDelegate(new AdListenerBundle((AdClickListener) adComponent.clickListenerProvider.get(), (ImpressionListener) adComponent.impressionListenerProvider.get(), (AdEventSink) eventSinkProvider.get(), (AdLoadListener) adComponent.loadListenerProvider.get(), (AdOpenedListener) adComponent.openedListenerProvider.get(), (AppEventListener) selfComponent.appEventListenerProvider.get(), (EventDispatcher) adComponent.eventDispatcherProvider.get(), (VideoListener) adComponent.videoListenerProvider.get(), (AdClosedListener) adComponent.closedListenerProvider.get(), (AdExpiryListener) adComponent.expiryListenerProvider.get()));
                // Returns the loader built by the component once its listeners are wired.
                return adComponent.loader();
            }
            case 1: {
                FieldInfo fieldInfo = new FieldInfo(adConfig, (RtbAdapter) adSignals.adapter, AdSize2.INTERSTITIAL);
                AdRequest5 adRequest5 = new AdRequest5(adSlot, adConfig, adSignals.adapterName);
                // Interstitial mirrors the app-open branch but has no config module.
                PurchasesResult purchasesResult = new PurchasesResult(fieldInfo, null, (byte) 3);
                InterstitialLoaderComponent loaderComponent = (InterstitialLoaderComponent) this.mappingData;
                InterstitialLoaderComponent selfComponent = loaderComponent.selfComponent;
                InterstitialAdComponent adComponent = new InterstitialAdComponent(loaderComponent.rootComponent, selfComponent, adRequest5, purchasesResult);
                InstanceProvider eventSinkProvider = adComponent.eventSinkProvider;
                fieldInfo.eventSink = (AdEventSink) eventSinkProvider.get();
                ((ForwardingAdListener) adSignals.listener).setDelegate(new AdListenerBundle((AdClickListener) adComponent.clickListenerProvider.get(), (ImpressionListener) adComponent.impressionListenerProvider.get(), (AdEventSink) eventSinkProvider.get(), (AdLoadListener) adComponent.loadListenerProvider.get(), (AdOpenedListener) adComponent.openedListenerProvider.get(), (AppEventListener) selfComponent.appEventListenerProvider.get(), (EventDispatcher) adComponent.eventDispatcherProvider.get(), (VideoListener) adComponent.videoListenerProvider.get(), (AdClosedListener) adComponent.closedListenerProvider.get(), (AdExpiryListener) adComponent.expiryListenerProvider.get()));
                return adComponent.loader();
            }
            default: {
                FieldInfo fieldInfo = new FieldInfo(adConfig, (RtbAdapter) adSignals.adapter, AdSize2.REWARDED);
                AdRequest5 adRequest5 = new AdRequest5(adSlot, adConfig, adSignals.adapterName);
                // Rewarded ads use a RewardedAdModule in place of PurchasesResult and have no
                // config module.
                RewardedAdModule rewardedAdModule = new RewardedAdModule(fieldInfo, null, (byte) 0);
                RewardedLoaderComponent loaderComponent = (RewardedLoaderComponent) this.mappingData;
                RewardedLoaderComponent selfComponent = loaderComponent.selfComponent;
                RewardedAdComponent adComponent = new RewardedAdComponent(loaderComponent.rootComponent, selfComponent, adRequest5, rewardedAdModule);
                InstanceProvider eventSinkProvider = adComponent.eventSinkProvider;
                // The rewarded bundle also takes an error forwarder and the self component's
                // rewarded app event listener, in a different argument order from the other two
                // bundles.
                fieldInfo.eventSink = (AdEventSink) eventSinkProvider.get();
                ((ForwardingAdListener) adSignals.listener).setDelegate(new RewardedAdListenerBundle((AdClickListener) adComponent.clickListenerProvider.get(), (ImpressionListener) adComponent.impressionListenerProvider.get(), (AdEventSink) eventSinkProvider.get(), (AdLoadListener) adComponent.loadListenerProvider.get(), (AdOpenedListener) adComponent.openedListenerProvider.get(), (AdExpiryListener) adComponent.expiryListenerProvider.get(), (AppEventListener) selfComponent.rewardedAppEventListenerProvider.get(), (VideoListener) adComponent.videoListenerProvider.get(), (EventDispatcher) adComponent.eventDispatcherProvider.get(), (ErrorForwarder) adComponent.errorForwarderProvider.get(), (AdClosedListener) adComponent.closedListenerProvider.get()));
                return adComponent.loader();
            }
        }
    }
}

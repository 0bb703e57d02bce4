/*
 * Ad request handler that writes the request, extras, a new event builder and, when a flag allows,
 * an adapter response collector into a shared holder, then copies that holder into an app-open
 * loader component and starts its load.
 */
package unnamed;

import android.os.Bundle;

public final class RequestSignalHandler extends AdRequestHandler {

    public final AdRequestSpec adRequest;

    public final Holder sessionData;

    public final AdInfo adInfo;

    public final RequestTracker eventTracker;

    public final AdapterResponseCollector renderSettings;

    public RequestSignalHandler(AdRequestSpec adRequestSpec, Holder holder, AdInfo adInfo, RequestTracker requestTracker, AdapterResponseCollector adapterResponseCollector) {
        this.adRequest = adRequestSpec;
        this.sessionData = holder;
        this.adInfo = adInfo;
        this.eventTracker = requestTracker;
        this.renderSettings = adapterResponseCollector;
    }

    @Override // unnamed.AdRequestHandler
    public final FutureHolder createRequest(AdRequest2 adRequest2, Bundle bundle, AdConfig adConfig, AdSlot adSlot) {
        Holder holder = this.sessionData;
        // The holder is reused across calls, so each call overwrites the previous values before
        // the copy below.
        holder.request = adRequest2;
        holder.extras = bundle;
        holder.eventBuilder = new EventBuilder(adSlot, adConfig, this.eventTracker, (byte) 13);
        // When the flag is off, responseCollector keeps whatever value the holder already had.
        if (((Boolean) AdConfig2.INSTANCE.flagStore.getValue(AdFlags.COLLECT_ADAPTER_RESPONSES)).booleanValue()) {
            holder.responseCollector = this.renderSettings;
        }
        AdRequestSpec adRequestSpec = this.adRequest.parent;
        Holder build = new Holder(holder);
        Class<AdInfo> cls = AdInfo.class;
        AdInfo adInfo = this.adInfo;
        ClientFactoryImpl.checkNotNull(cls, adInfo);
        AdLoader adLoader = new AppOpenLoaderComponent(adRequestSpec, new ComponentModule((byte) 24), adInfo, build, new FeatureModule((byte) 6, false), null, null).createLoader();
        // Builds the request from the loader and returns the future holder produced by loading it.
        return adLoader.load(adLoader.buildRequest());
    }
}

/*
 * Runs one of two ad jobs as an AsyncTransform, chosen by kind; apply casts the five Object fields
 * back to that job's input types. A nonzero kind does a cache-aware render. There the lookup
 * passed to apply decides whether a preloaded ad, a claimed cache entry or a fresh render through
 * the loader's delegate is returned. Along the way it updates the loader's current ad and the
 * cache's pending queue. Kind 0 opens a URI through a tab overlay component and returns its result
 * through immediateFuture.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class AdRendererTask implements AsyncTransform {
    public final byte kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public AdRendererTask(Object target, Object arg1, Object arg2, Object arg3, Object arg4, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final ByteString2 apply(Object obj) {
        if (this.kind != 0) {
            CachingAdLoader renderer = (CachingAdLoader) this.target;
            PurchaseResult purchaseResult = (PurchaseResult) this.arg1;
            RequestSnapshot adRequest = (RequestSnapshot) this.arg2;
            RequestConfig adConfig = (RequestConfig) this.arg3;
            AdSession ad = (AdSession) this.arg4;
            CacheLookup result = (CacheLookup) obj;
            // A null lookup skips all cache handling and renders with the original purchaseResult.
            if (result != null) {
                RequestConfig requestConfig = adRequest.config;
                PurchaseResult purchaseResult2 = adRequest.loader;
                AdOptions adOptions = adRequest.options;
                String string = adRequest.name;
                AppConfig appConfig = adRequest.appConfig;
                AdExtras extras = adRequest.extras;
                CacheKey cacheKey = result.key;
                // Copies every field of the incoming snapshot except the cache key, which becomes
                // the lookup's key; this is the snapshot that gets queued below.
                RequestSnapshot adRequest2 = new RequestSnapshot(requestConfig, purchaseResult2, adOptions, string, appConfig, extras, cacheKey);
                PreloadedAd preloadedAd = result.preloaded;
                // A preloaded ad takes priority over the cache. current is cleared, the snapshot
                // is queued under the cache lock, and resolve supplies the result.
                if (preloadedAd != null) {
                    renderer.current = null;
                    AdCache cache = (AdCache) renderer.cache;
                    synchronized (cache) {
                        cache.pending.add(adRequest2);
                    }
                    return renderer.resolve(preloadedAd, purchaseResult);
                }
                AdCache cache2 = (AdCache) renderer.cache;
                CachedAd cachedAd;
                synchronized (cache2) {
                    // State 2 is set under the cache lock before the entry is read. The inner lock
                    // on the same cache is reentrant, so it does not block.
                    cache2.state = 2;
                    CacheEntry entry;
                    synchronized (cache2) {
                        entry = cache2.entry;
                    }
                    cachedAd = null;
                    if (entry != null) {
                        // Claim the cached entry only when it is still unused and matches the requested key
                        synchronized (entry) {
                            if (!entry.expired && !entry.claimed) {
                                CacheKey entryKey = ((RequestSnapshot) entry.request).cacheKey;
                                if (entryKey != null && entryKey.equals(cacheKey)) {
                                    entry.claimed = true;
                                    cachedAd = (CachedAd) entry.result;
                                }
                            }
                        }
                    }
                }
                // A successful claim returns the cached ad mapped through ResultTransform with the
                // loader's AppConfig, clears current and never calls the delegate.
                if (cachedAd != null) {
                    renderer.current = null;
                    return MeasurementServiceBase.transform(cachedAd, new ResultTransform(renderer, (byte) 11), (AppConfig) renderer.appConfig);
                }
                // On a miss, the snapshot is queued. purchaseResult is then rebuilt with kind 22
                // from the original handler and the lookup's params, so the render below uses
                // those params.
                synchronized (cache2) {
                    cache2.pending.add(adRequest2);
                }
                ResultHandler resultHandler = (ResultHandler) purchaseResult.state;
                AdParams adParams = result.params;
                purchaseResult = new PurchaseResult((byte) 22, resultHandler, adParams, false);
            }
            // Both the null-lookup path and the cache-miss path reach this point. current is set
            // to the ad only after render returns, so a render that throws leaves it unchanged.
            ByteString2 m = ((PurchaseResult) renderer.delegate).render(purchaseResult, adConfig, ad);
            renderer.current = ad;
            return m;
        }
        // Kind 0: arg1 to arg4 are the URI to open, the slot, the config, and the descriptor whose
        // identifier goes into the overlay parcel.
        TabAdRenderer tabRenderer = (TabAdRenderer) this.target;
        Uri data = (Uri) this.arg1;
        AdSlot slot = (AdSlot) this.arg2;
        AdConfig config = (AdConfig) this.arg3;
        AdDescriptor descriptor = (AdDescriptor) this.arg4;
        try {
            Intent intent = new TabIntentBuilder().build().intent;
            intent.setData(data);
            LauncherIntentInfo intentInfo = new LauncherIntentInfo(intent, null);
            ErrorCallback errorCallback = new ErrorCallback();
            ComponentSource components = (ComponentSource) tabRenderer.components;
            AdRequest5 request = new AdRequest5(slot, config, null);
            PurchaseResult purchaseResult = new PurchaseResult(new AdRequest5(tabRenderer, errorCallback, config, false), null, (byte) 3);
            OverlayAdComponent component = new OverlayAdComponent(components.context, components.versionInfo, request, purchaseResult);
            // The parcel wraps the intent that carries the URI and the component's event
            // dispatcher. If accept throws, report and the result call are skipped.
            errorCallback.accept(new AdOverlayInfoParcel(intentInfo, null, (EventDispatcher) component.listenerProvider.get(), null, new AdHolder(0, 0, false), null, null, descriptor.identifier));
            ((AdEventReporter) tabRenderer.reporter).report(2, 3);
            return MeasurementServiceBase.immediateFuture(component.result());
        } catch (Throwable th) {
            int level = AdLog.logLevel;
            AdLog.error("Error in CustomTabsAdRenderer", th);
            throw th;
        }
    }
}

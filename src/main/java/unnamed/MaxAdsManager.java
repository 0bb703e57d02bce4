/*
 * Runs AppLovin MAX for the game. It starts the WebView engine off the UI thread with timed
 * retries, initializes the SDK with terms and privacy flow settings, and creates and loads bottom
 * banners in the activity's ad layer. Extra parameters for each ad unit are kept under a lock and
 * read as copies. Their adaptive_banner entry sets both the view configuration and the measured
 * height. createBannerView must run before loadBannerAd, because loading resizes the FrameLayout
 * params that creation attaches.
 */
package unnamed;

import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import dranonor.android.DranonorApp;
import dranonor.android.GameActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.AppLovinTermsAndPrivacyPolicyFlowSettings;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MaxAdsManager {
    /**
     * Wait before the next WebView start try, indexed by the failed attempt: attempt 0 waits 5000
     * ms, attempt 1 waits 30000 ms, and any later failure gives up for the run.
     */
    public static final long[] RETRY_DELAYS_MS = {5_000L, 30_000L};

    public final DranonorApp app;
    /**
     * Read once from app.isVerbose(). It picks the init path in initialize2, enables the
     * pendingTag failure switch and turns on verbose SDK logging.
     */
    public final boolean debugBuild;
    public final MainDispatcher dispatcher;
    /**
     * initializeSdk reaches the SDK only through getValue() on this holder, which builds it
     * through SdkHolderFactory.
     */
    public final LazyValue sdkHolder;

    public final File adsOffMarker;

    /**
     * Guards extraParams; both getExtraParams and setExtraParameter hold it while touching that
     * map.
     */
    public final Object lock;
    /**
     * Maps an ad unit id to a LinkedHashMap of its extra parameter keys and values, in insertion
     * order.
     */
    public final HashMap extraParams;
    public final ConcurrentHashMap<String, BannerAdHolder> adLoaders;
    public final ConcurrentHashMap.KeySetView loadingUnits;
    public final ConcurrentHashMap adViews;

    /**
     * When true, loadBannerAd reports a -1 error for the unit instead of asking MAX for an ad.
     */
    public volatile boolean testMode;
    public int webViewAttempts;

    public volatile boolean sdkInitialized;
    public Boolean adsOptedOut;
    public PendingLoad pendingLoad;
    /** Frames counted by DranonorApp.onFrame, which checks the subscription every 30. */
    public int frameCounter;
    /** The extra parameters every placement gets: none. */
    public final EmptyItems defaultExtras = EmptyItems.INSTANCE;

    /**
     * Set when a WebView start succeeds; from then on isWebViewDataLocked answers false without
     * touching the lock file.
     */
    public volatile boolean webViewReady;
    /**
     * Read by buildConsentInfo; while it is null, the consent region stays at ConsentInfo's
     * default.
     */
    public volatile AppLovinSdkConfiguration sdkConfiguration;

    public MaxAdsManager(DranonorApp app) {
        this.app = app;
        this.debugBuild = app.isVerbose();
        this.dispatcher = MainDispatcher.INSTANCE;
        this.sdkHolder = new LazyValue(new SdkHolderFactory(this, (byte) 0));
        this.adsOffMarker = new File(app.getFilesDir(), "ads_off_last_session");
        this.lock = new Object();
        this.extraParams = new HashMap();
        this.adLoaders = new ConcurrentHashMap();
        this.loadingUnits = ConcurrentHashMap.newKeySet();
        this.adViews = new ConcurrentHashMap();
    }

    public final GameActivity getActivity() {
        return app.getLoop().activity;
    }

    // sdk init
    public final void initialize2(final String sdkKey, final List<String> adUnitIds) {
        Log.i("DranonorAds", "MAX initializing (ad units: " + adUnitIds + ")");
        // Debug builds start MaxInitTask directly on a "max-init" thread. Other builds first run
        // the PendingLoad through TaskRunnable on a "webview-load" thread. Either way this method
        // returns at once.
        if (debugBuild) {
            new Thread(new MaxInitTask(this, sdkKey, adUnitIds, (byte) 1), "max-init").start();
        }
        else {
            // the WebView is loaded off the UI thread before MAX starts
            var pendingLoadObj = new PendingLoad(this, sdkKey, adUnitIds, (byte) 1);
            new Thread(new TaskRunnable(this, pendingLoadObj, (byte) 0), "webview-load").start();
        }
    }

    public final void startWebViewWithRetry(int attempt, long timeoutMs, Thunk callback) {
        // Timed with uptimeMillis, so engineMs covers only the test switch and the user agent call
        // below.
        final long beginMs = SystemClock.uptimeMillis();
        Throwable failure = null;
        try {
            final String tag;
            // The pendingTag failure switch is read only in debug builds; release builds pass a
            // null tag and never force a failure.
            if (debugBuild)
                tag = app.pendingTag;
            else
                tag = null;

            // "fail" makes every attempt throw and so uses up the retries; "failonce" throws only
            // on attempt 0, so later attempts are not forced to fail.
            if (/*force fail*/CameraAccess.areEqual(tag, "fail") || /*force fail once*/(CameraAccess.areEqual(tag, "failonce") && attempt == 0))
                throw new RuntimeException("test build: WebView start made to fail");

            // starts the WebView engine
            var ignored = WebSettings.getDefaultUserAgent(app);
        }
        catch (Throwable ex) {
            // Any Throwable, errors included, counts as a failed start and leads into the retry
            // branch.
            failure = ex;
        }
        final long engineMs = SystemClock.uptimeMillis() - beginMs;

        try {
            // The webview_start file is removed after every attempt, failed or not; a failed
            // delete is ignored so it cannot hide the start result.
            new File(app.getFilesDir(), "webview_start").delete();
        }
        catch (Throwable ex) {
            //swallow
        }

        if (failure == null) {
            webViewReady = true;
            var skey = "";
            // Only retries get a suffix, built from attempt + 1, so attempt 1 is logged as try 2.
            if (attempt > 0)
                skey = StringUtils.concatIntAndString(attempt + 1, ", try ");

            // timeoutMs is logged as the time spent loading the code off the UI thread, and
            // engineMs as the engine start time. The callback runs only on this success path.
            Log.i("DranonorAds", ProtoUtil.timingMessage(timeoutMs, "WebView is up (code loaded in ", " ms off the UI thread, engine started in ")
                    .append(engineMs).append(" ms on it").append(skey).append(")")
                    .toString());
            callback.invoke();
        }
        else {
            final Long delay;
            {
                final var arr = RETRY_DELAYS_MS;
                // Attempts outside the table, whether negative or 2 and above, give a null delay.
                // Example: attempt 1 fails, the delay is 30000 ms, and the warning says next try
                // in 30 s.
                if (attempt >= 0 && attempt < arr.length)
                    delay = arr[attempt];
                else
                    delay = null;
            }

            if (delay == null) {
                Log.e("DranonorAds", "WebView can't start: no ads in this run", failure);
            } else {
                final long delaySec = delay / 1000L;
                Log.w("DranonorAds", "WebView can't start (" + failure + "): MAX waits, next try in " + delaySec + " s");
                // DelayedCallback gets the failed attempt number, timeoutMs and the callback, and
                // runs on app.mainHandler after the delay.
                app.mainHandler.postDelayed(new DelayedCallback(this, attempt, timeoutMs, callback), delay);
            }
        }
    }

    /**
     * Name and version of the WebView provider, or of the known provider packages that are installed.
     */
    public final String getWebViewVersion() {
        PackageInfo webViewPackage;
        try {
            // Before API 26 no provider is queried and the package list below is used. A throw
            // from the query returns an empty string at once.
            final var sdk = Build.VERSION.SDK_INT;
            if (sdk >= 26) {
                // 8.0+: the provider in charge
                webViewPackage = WebView.getCurrentWebViewPackage();
            }
            else {
                webViewPackage = null;
            }
        }
        catch (Throwable ex) {
            return "";
        }

        try {
            if (webViewPackage != null) {
                return webViewPackage.packageName + " " + webViewPackage.versionName;
            }

            // Used when no provider is known. Each of these packages that is installed adds its
            // name and version; a missing one throws from getPackageInfo and is skipped.
            final var usedpkgs = ListUtils.asList(new String[]{"com.google.android.webview", "com.android.chrome", "com.android.webview"});
            final List processed = new ArrayList();
            for (Object element : (Iterable) usedpkgs) {
                String packageName = (String) element;
                String used = null;
                try {
                    used = packageName + " " + app.getPackageManager().getPackageInfo(packageName, 0).versionName;
                } catch (Throwable ex) {
                    // not installed
                }
                if (used != null) {
                    processed.add(used);
                }
            }

            // Entries are joined with "; " in list order, so two installed packages give the first
            // name and version, "; ", then the second. If none is installed, the result is an
            // empty string.
            return Collections2.joinToString(processed, "; ", null, null, null, 62);
        }
        catch (Throwable ex) {
            return "";
        }
    }

    /**
     * True when another process holds the lock on the WebView data directory.
     */
    public final boolean isWebViewDataLocked() {
        // After a successful start the answer is always false, and the file is not opened.
        if (webViewReady) {
            return false;
        }

        try {
            // A missing or non-regular lock file is reported as unlocked.
            final File file = new File(app.getApplicationInfo().dataDir, "app_webview/webview_data.lock");
            if (!file.isFile()) {
                return false;
            }
            RandomAccessFile raf = new RandomAccessFile(file, "r");

            boolean locked;
            try {
                // Asks without waiting for a shared lock over the whole file. tryLock returns null
                // when another program holds an overlapping lock, which is the locked case. A lock
                // that is granted is released at once, so the probe leaves nothing held.
                final FileLock fileLock = raf.getChannel().tryLock(0L, Long.MAX_VALUE, true);
                if (fileLock == null) {
                    locked = true;
                } else {
                    fileLock.release();
                    locked = false;
                }
            } catch (Throwable ex) {
                // On failure the file is closed with the error attached as suppressed, then the
                // error is rethrown to the outer catch. Any failure to open, lock or close
                // therefore reports false.
                StreamCloser.closeSuppressed(raf, ex);
                throw ex;
            }

            raf.close();
            return locked;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * banner creation
     */
    public final MaxAdView createBannerView(GameActivity activity, String adUnitId) {
        // Tablets get LEADER and phones BANNER. Adaptive ANCHORED sizing applies unless the unit's
        // adaptive_banner extra is exactly "false", so a unit without extras is also adaptive.
        MaxAdFormat format = AppLovinSdkUtils.isTablet(activity) ? MaxAdFormat.LEADER : MaxAdFormat.BANNER;
        MaxAdViewConfiguration configuration = MaxAdViewConfiguration.builder()
                .setAdaptiveType(!CameraAccess.areEqual(this.getExtraParams(adUnitId).get("adaptive_banner"), "false") ?
                        MaxAdViewConfiguration.AdaptiveType.ANCHORED :
                        MaxAdViewConfiguration.AdaptiveType.NONE)
                .build();

        MaxAdView view = new MaxAdView(adUnitId, format, configuration);
        view.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        // bottom, horizontally centered
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, 0, 0x50 | 1);
        // Width fills the parent and height is 0 until loadBannerAd sets it; the view is added
        // GONE (8), so it stays hidden until something shows it.
        view.setVisibility(8);
        view.setListener(new AdViewEventForwarder(this, adUnitId));
        ViewGroup adLayer = activity.adLayer;
        // Without an ad layer, the null is reported and a NullPointerException is thrown, so no
        // view is attached or returned.
        if (adLayer == null) {
            CameraAccess.reportNull("adLayer");
            throw null;
        } else {
            adLayer.addView(view, params);
            return view;
        }
    }

    public final Map getExtraParams(String adUnitId) {
        // Returns a copy made under the lock, so callers can iterate it while setExtraParameter
        // changes the stored map. A unit with no extras gets the shared empty read-only map, never
        // null.
        synchronized (this.lock) {
            LinkedHashMap params = (LinkedHashMap) extraParams.get(adUnitId);
            Map copy = params != null ? new LinkedHashMap(params) : null;
            if (copy != null) {
                return copy;
            }
            return EmptyReadOnlyMap.INSTANCE;
        }
    }

    public final ConsentInfo buildConsentInfo() {
        ConsentInfo info = new ConsentInfo();
        AppLovinSdkConfiguration config = sdkConfiguration;
        if (config != null) {
            config.getCountryCode();
            AppLovinSdkConfiguration.ConsentFlowUserGeography geography = config.getConsentFlowUserGeography();
            PrivacyRegion region;
            // A null geography maps to -1 and so to Unknown. Switch map entry 1 gives Gdpr, entry
            // 2 gives Other, and any other entry gives Unknown.
            switch (geography == null ? -1 : ConsentGeographyMap.$SwitchMap$com$applovin$sdk$AppLovinSdkConfiguration$ConsentFlowUserGeography[geography.ordinal()]) {
                case 1:
                    region = PrivacyRegion.Gdpr;
                    break;
                case 2:
                    region = PrivacyRegion.Other;
                    break;
                default:
                    region = PrivacyRegion.Unknown;
            }
            info.region = region;
        }

        return info;
    }

    public final void setExtraParameter(String adUnitId, String key, String value) {

        // A null unit is dropped: nothing is stored and nothing is posted.
        if (adUnitId == null) {
            return;
        }
        // The first key for a unit creates its map; a repeated key replaces the value but keeps
        // its place in the order.
        synchronized (this.lock) {
            Map params = this.extraParams;
            Object unitParams = params.get(adUnitId);
            if (unitParams == null) {
                unitParams = new LinkedHashMap();
                params.put(adUnitId, unitParams);
            }
            ((Map) unitParams).put(key, value);
        }
        // Posted only after the value is stored and the lock released, carrying the key, unit and
        // value.
        MaxAdsManager.postToUiThread(new DeferredAction(key, this, adUnitId, value));
    }

    /**
     * Placement settings (DeferredAction kind 0, which nothing in the app creates): this app sets
     * its extras per ad unit through setExtraParameter, so there is nothing to apply here.
     */
    public final void configure(String placement, List adUnitIds, Object extras) {
    }

    public static void postToUiThread(Thunk thunk) {
        // Each thunk is wrapped in SafeInvoker before AppLovinSdkUtils.runOnUiThread runs it on
        // the UI thread.
        AppLovinSdkUtils.runOnUiThread(new SafeInvoker(thunk, (byte) 0));
    }

    public final void initializeSdk(String sdkKey, List<String> adUnitIds, List<String> testDeviceIds) {
        // Verbose SDK logging is set only in debug builds, before initialize is called.
        if (debugBuild) {
            AppLovinSdk sdk = (AppLovinSdk) sdkHolder.getValue();
            AppLovinSdkSettings settings = sdk.getSettings();
            settings.setVerboseLogging(true);
        }
        // The terms and privacy flow, its two URIs and the GDPR alert are all configured before
        // initialize.
        AppLovinTermsAndPrivacyPolicyFlowSettings flowSettings = ((AppLovinSdk) sdkHolder.getValue()).getSettings().getTermsAndPrivacyPolicyFlowSettings();
        flowSettings.setEnabled(true);
        flowSettings.setPrivacyPolicyUri(Uri.parse(
                "https://www.studio.example/privacy-policy"));
        flowSettings.setTermsOfServiceUri(Uri.parse(
                "https://www.studio.example/privacy-policy"));
        flowSettings.setShowTermsAndPrivacyPolicyAlertInGdpr(true);
        // falls back to the application context when no activity is shown
        final ContextWrapper activity = getActivity();

        // The mediation provider is "max"; empty ad unit or test device lists are left off the
        // builder rather than passed in.
        AppLovinSdkInitializationConfiguration.Builder builder = AppLovinSdkInitializationConfiguration.builder(sdkKey, activity == null ? app : activity).setMediationProvider("max");
        if (!adUnitIds.isEmpty()) {
            builder.setAdUnitIds((List) adUnitIds);
        }

        if (!testDeviceIds.isEmpty()) {
            builder.setTestDeviceAdvertisingIds((List) testDeviceIds);
        }

        AppLovinSdk sdk = (AppLovinSdk) sdkHolder.getValue();
        AppLovinSdkInitializationConfiguration initConfiguration = builder.build();
        // Completion of initialization is reported to TaggedDispatcher.
        sdk.initialize(initConfiguration, new TaggedDispatcher(this, (byte) 0));
    }

    public final void loadBannerAd(GameActivity activity, String adUnitId, BannerAdHolder holder) {
        // holder.adView must come from createBannerView, because its layout params are cast to
        // FrameLayout params below.
        MaxAdView adView = holder.adView;
        MaxAdFormat format;
        if (AppLovinSdkUtils.isTablet(activity)) {
            format = MaxAdFormat.LEADER;
        } else {
            format = MaxAdFormat.BANNER;
        }

        Map params = this.getExtraParams(adUnitId);
        Iterator entries = params.entrySet().iterator();

        while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            // Every extra except adaptive_banner goes to the view as an extra parameter;
            // adaptive_banner only picks the size.
            if (!CameraAccess.areEqual(key, "adaptive_banner")) {
                adView.setExtraParameter(key, value);
            }
        }

        Object adaptive = params.get("adaptive_banner");
        AppLovinSdkUtils.Size size;
        // Same rule as createBannerView: only the string "false" picks the fixed format size, and
        // any other value or a missing entry picks the adaptive size for this activity.
        if (!CameraAccess.areEqual(adaptive, "false")) {
            size = format.getAdaptiveSize(activity);
        } else {
            size = format.getSize();
        }

        // The size is in dp and is converted to pixels, so 50 dp at density 2 gives 100 px. The
        // height is kept on the holder and written into the view's params.
        holder.heightPx = AppLovinSdkUtils.dpToPx(activity, size.getHeight());
        ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
        // Null layout params throw NullPointerException here, which happens when the view was
        // never added to a layout.
        layoutParams.getClass();
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams)layoutParams;
        frameParams.height = holder.heightPx;
        adView.setLayoutParams((ViewGroup.LayoutParams)frameParams);
        // In test mode no request is made; an AdErrorMessage with code -1 is queued on GameLoop,
        // as a failed load would be.
        if (this.testMode) {
            AdErrorInfo2 error = new AdErrorInfo2(-1, "test build without test mode");
            ArrayList rootObjects = GameLoop.rootObjects;
            GameLoop.enqueueCallback(new AdErrorMessage(adUnitId, error, (byte) 0));
        } else {
            adView.loadAd();
        }
    }

    public static AdErrorInfo2 toErrorInfo(MaxError error) {
        // A null error becomes code -1. A null error or a null message gives an empty message, so
        // the result never holds null.
        final var ecode = error != null ? error.getCode() : -1;

        String emsg;
        {
            final var mewMsg = error != null ? error.getMessage() : null;
            if (mewMsg != null)
                emsg = mewMsg;
            else
                emsg = "";
        }
        return new AdErrorInfo2(ecode, emsg);
    }

    public static AdInfo toAdInfo(MaxAd ad) {
        AdInfo info = new AdInfo();
        if (ad != null) {
            ad.getAdUnitId();
            ad.getNetworkName();
            ad.getRevenue();
        }

        return info;
    }
}

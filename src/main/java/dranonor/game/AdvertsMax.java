/*
 * Creates one MaxAdsManager, publishes it both in ChainUtils.sharedState and on the renderer's
 * app, and starts it with the non-empty ad unit ids. When the ads-off marker file exists, it
 * stores a PendingLoad instead of starting. After start-up, onSdkInitialized loads the
 * interstitial and creates, loads and shows the banner on the UI thread. showInterstitial posts a
 * show task for a ready interstitial, and the shown, closed and failure handlers keep
 * interstitialShowing current, so a second show is refused while one is on screen.
 */
package dranonor.game;

import java.util.ArrayList;
import java.util.List;

import android.view.View;

import dranonor.android.GameActivity;
import dranonor.engine.MonoBehaviour;

import unnamed.AdErrorInfo;
import unnamed.AdErrorInfo2;
import unnamed.AdInfo;
import unnamed.AdLoadTask;
import unnamed.BannerAdHolder;
import unnamed.ChainUtils;
import unnamed.EglRenderer;
import unnamed.InterstitialAdHolder;
import unnamed.MaxAdsManager;
import unnamed.PendingLoad;

/**
 * The game's bridge to AppLovin MAX: starts the SDK through MaxAdsManager (deferred while the
 * last session was subscribed) and receives ad events on the game loop. Interstitials are not
 * served here: showing one reports that none is ready.
 */
public class AdvertsMax extends MonoBehaviour {
    public static AdvertsMax instance;

    public String sdkKey = "";
    public String bannerAdUnitId = "";
    public String interstitialAdUnitId = "";
    public int retryAttempt;
    public boolean interstitialShowing;
    public float bannerHeight;

    /** Awake: register the singleton. */
    @Override
    public void onPreRender() {
        instance = this;
    }

    /** Creates the ads manager once and starts MAX, or leaves the start pending on the ads-off marker. */
    public void initialize() {
        // A manager already in sharedState means initialize already ran, so repeat calls return
        // early; without a current renderer there is no app to attach to, and a later call can try
        // again.
        if (ChainUtils.sharedState != null || EglRenderer.current == null) {
            return;
        }
        MaxAdsManager manager = new MaxAdsManager(EglRenderer.current.app);
        ChainUtils.sharedState = manager;
        EglRenderer.current.app.adsState = manager;
        // Empty ids are left out, so with only a banner id set the list holds just that one id.
        List<String> ids = new ArrayList<>();
        if (!bannerAdUnitId.isEmpty()) {
            ids.add(bannerAdUnitId);
        }
        if (!interstitialAdUnitId.isEmpty()) {
            ids.add(interstitialAdUnitId);
        }
        // A subscriber's last session left the marker: MAX waits until the store has answered.
        if (manager.adsOffMarker.exists()) {
            manager.pendingLoad = new PendingLoad(manager, sdkKey, ids, (byte) 0);
        } else {
            manager.initialize2(sdkKey, ids);
        }
    }

    /** MAX has started (SingleTask 1): the interstitial loads; the banner is created in the activity's ad layer and shown. */
    public void onSdkInitialized() {
        MaxAdsManager manager = ChainUtils.sharedState;
        String id = bannerAdUnitId;
        if (manager != null && !interstitialAdUnitId.isEmpty()) {
            // The interstitial loads on the UI thread through an AdLoadTask; the banner below also
            // needs a non-empty banner id.
            MaxAdsManager.postToUiThread(new AdLoadTask(manager, interstitialAdUnitId));
        }
        if (manager == null || id.isEmpty()) {
            return;
        }
        MaxAdsManager.postToUiThread(() -> {
            GameActivity activity = manager.getActivity();
            // The containsKey check keeps a repeated callback from creating a second banner view
            // for the same unit id.
            if (activity != null && !manager.adLoaders.containsKey(id)) {
                BannerAdHolder holder = new BannerAdHolder(manager.createBannerView(activity, id));
                manager.adLoaders.put(id, holder);
                manager.loadBannerAd(activity, id, holder);
                holder.shown = true;
                holder.adView.setVisibility(View.VISIBLE);
                holder.adView.startAutoRefresh();
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Shows an interstitial if one is loaded; returns whether one was shown. */
    public boolean showInterstitial() {
        // While an interstitial is on screen, a further request is refused without touching the
        // manager.
        if (interstitialShowing) {
            return false;
        }
        MaxAdsManager manager = ChainUtils.sharedState;
        // The holder is looked up under the interstitial unit id, and the cast expects adViews to
        // hold an InterstitialAdHolder there.
        InterstitialAdHolder holder = manager == null ? null : (InterstitialAdHolder) manager.adViews.get(interstitialAdUnitId);
        if (holder != null && holder.ad.isReady()) {
            // Returns true as soon as the show task is posted; interstitialShowing becomes true
            // only later, through handleAdShown.
            MaxAdsManager.postToUiThread(new AdLoadTask(manager, interstitialAdUnitId, (byte) 4));
            return true;
        }
        ChainUtils.logInfo("Interstitial not ready");
        return false;
    }

    public void handleAdShown() {
        interstitialShowing = true;
    }

    public void handleAdClosed() {
        interstitialShowing = false;
    }

    public void handleAdFailure(AdErrorInfo2 error) {
        interstitialShowing = false;
        // retryAttempt only grows here; nothing in this class resets it.
        retryAttempt++;
        ChainUtils.logWarning("Interstitial failed (" + error.code + "): " + error.message);
    }

    /** A banner event from the banner's listener (4 clicked, 5 collapsed, 6 expanded, 7 loaded). */
    public void onBannerEvent(byte kind, String adUnitId, AdInfo info) {
        if (kind == 7) {
            ChainUtils.logInfo("Banner loaded: " + adUnitId);
        }
    }

    public void onBannerFailed(String adUnitId, AdErrorInfo error) {
        ChainUtils.logWarning("Banner failed to load (" + adUnitId + "): " + error.code + " " + error.message);
    }
}

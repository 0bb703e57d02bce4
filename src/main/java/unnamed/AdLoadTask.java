/*
 * Runs one ad action for a single ad unit against the shared state of a MaxAdsManager. Banner
 * holders live in manager.adLoaders and interstitial holders in manager.adViews, both keyed by
 * unit id. Actions 0 and 5 show or hide an existing banner, and 1 removes and destroys one. Action
 * 2 reposts itself as action 3 through MaxAdsManager.postToUiThread, and 3 creates and loads the
 * banner. Action 4 shows a ready interstitial, and any other code, including the 6 set by the
 * two-argument constructor, creates or reuses an interstitial holder and loads it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import dranonor.android.GameActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;

// Runs one ad operation for an ad unit; the action code selects which one.
public final class AdLoadTask implements Thunk {
    /**
     * Any value outside 0 to 5 goes to the default branch, which loads an interstitial.
     */
    public final byte action;
    public final MaxAdsManager manager;
    public final String adUnitId;

    /**
     * Action 6 has no case of its own, so this constructor always leads to the interstitial load
     * branch.
     */
    public AdLoadTask(MaxAdsManager manager, String adUnitId) {
        this.action = 6;
        this.adUnitId = adUnitId;
        this.manager = manager;
    }

    public AdLoadTask(MaxAdsManager manager, String adUnitId, byte action, boolean testMode) {
        this.action = action;
        this.manager = manager;
        this.adUnitId = adUnitId;
    }

    public AdLoadTask(MaxAdsManager manager, String adUnitId, byte action) {
        this.action = action;
        this.manager = manager;
        this.adUnitId = adUnitId;
    }

    public final Object invoke() {
        byte action1 = action;
        switch (action1) {
            case 0: {
                String adUnitId = this.adUnitId;
                MaxAdsManager manager = this.manager;

                Unit result = Unit.INSTANCE;

                // A null id or a unit with no banner holder does nothing and still returns Unit.
                if (adUnitId != null) {
                    boolean b = true;
                    BannerAdHolder holder = (BannerAdHolder) manager.adLoaders.get(adUnitId);
                    if (holder != null) {
                        // The holder flags are kept in step with the view. Action 5 sets them the
                        // opposite way when it hides the banner and stops auto refresh.
                        holder.shown = b;
                        holder.autoRefreshPaused = false;
                        holder.adView.setVisibility(View.VISIBLE);
                        holder.adView.startAutoRefresh();
                    }
                }
                return result;
            }
            case 1: {
                String adUnitId = this.adUnitId;
                MaxAdsManager manager = this.manager;


                Unit result = Unit.INSTANCE;

                // The holder leaves the map before its view is destroyed, so no later action looks
                // up a destroyed view. An unknown id removes nothing and returns Unit.
                Object removed = manager.adLoaders.remove((Object) adUnitId);
                BannerAdHolder bannerAdHolder = (BannerAdHolder) removed;

                if (removed != null) {
                    // The view is detached only when its parent is a ViewGroup, and it is
                    // destroyed in either case.
                    ViewParent viewParent = bannerAdHolder.adView.getParent();
                    ViewGroup parent =
                            viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;

                    if (parent != null) {
                        parent.removeView(bannerAdHolder.adView);
                    }
                    bannerAdHolder.adView.destroy();
                }
                return result;
            }
            case 2: {
                String adUnitId = this.adUnitId;
                MaxAdsManager manager = this.manager;

                // This action loads nothing itself. It queues an action-3 task for the same
                // manager and unit through postToUiThread.
                MaxAdsManager.postToUiThread((Thunk) (new AdLoadTask(manager, adUnitId, (byte) 3)));
                return Unit.INSTANCE;
            }
            case 3: {
                MaxAdsManager manager = this.manager;
                String adUnitId = this.adUnitId;
                Unit unit = Unit.INSTANCE;
                // A banner is built only for a unit listed in loadingUnits that has no holder yet.
                // Repeated action-3 tasks for one unit therefore create just one view.
                if (manager.loadingUnits.contains(adUnitId) &&
                        !manager.adLoaders.containsKey(adUnitId)) {
                    GameActivity activity = manager.getActivity();
                    GameActivity safeActivity = activity != null ? activity : null;

                    if (safeActivity != null) {

                        MaxAdView newAdView = manager.createBannerView(safeActivity, adUnitId);
                        BannerAdHolder newHolder = new BannerAdHolder(newAdView);
                        // The holder goes into adLoaders before loadBannerAd runs, so actions 0, 1
                        // and 5 can find it while the ad is still loading.
                        newHolder.adView = newAdView;
                        manager.adLoaders.put(adUnitId, newHolder);

                        manager.loadBannerAd(safeActivity, adUnitId, newHolder);
                    }
                }
                return unit;
            }
            case 4: {
                String adUnitId = this.adUnitId;
                MaxAdsManager manager = this.manager;

                Unit result = Unit.INSTANCE;

                if (adUnitId != null) {

                    Object found = manager.adViews.get(adUnitId);
                    InterstitialAdHolder holder = (InterstitialAdHolder) found;
                    if (found != null) {
                        Activity activity = manager.getActivity();
                        Activity safeActivity = activity != null ? (Activity) activity : null;
                        // All three checks must pass. In test mode, with no activity, or when the
                        // ad is not ready, nothing is shown and no error is reported.
                        if (safeActivity != null && !manager.testMode && holder.ad.isReady()) {

                            holder.ad.showAd((String) null, (String) null, (Activity) safeActivity);
                        }
                    }
                }
                return result;
            }
            case 5: {
                String adUnitId = this.adUnitId;
                MaxAdsManager manager = this.manager;

                Unit result = Unit.INSTANCE;
                if (adUnitId != null) {
                    boolean b = false;
                    BannerAdHolder holder = (BannerAdHolder) manager.adLoaders.get(adUnitId);
                    if (holder != null) {
                        holder.shown = b;
                        boolean marked = true;
                        holder.autoRefreshPaused = marked;
                        holder.adView.setVisibility(View.GONE);
                        holder.adView.stopAutoRefresh();
                    }
                }
                return result;
            }
            default: {
                String adUnitId = this.adUnitId;
                MaxAdsManager manager = this.manager;

                Unit result = Unit.INSTANCE;
                if (adUnitId != null) {
                    // In test mode no interstitial is created. Instead an AdErrorMessage with code
                    // -1 and action byte 1 is posted to GameLoop.
                    if (manager.testMode) {
                        AdErrorInfo2 error = new AdErrorInfo2(-1, "test build without test mode");
                        GameLoop.post(new AdErrorMessage(adUnitId, error, (byte) 1));
                    } else {

                        Activity activity = manager.getActivity();
                        Activity safeActivity = activity != null ? activity : null;
                        if (safeActivity != null) {
                            ConcurrentHashMap adViews = manager.adViews;
                            // This is a get followed by putIfAbsent. If another thread stores a
                            // holder for the same unit in between, putIfAbsent returns that one
                            // and it is used; the holder built here, with its ApiInfo listener, is
                            // dropped.
                            Object existingView = adViews.get(adUnitId);
                            if (existingView == null) {
                                MaxInterstitialAd newView = new MaxInterstitialAd(adUnitId, (Activity) safeActivity);
                                InterstitialAdHolder newHolder = new InterstitialAdHolder(newView);
                                newView.setListener(new ApiInfo(newHolder, manager, adUnitId));
                                existingView = adViews.putIfAbsent(adUnitId, newHolder);
                                if (existingView == null) {
                                    existingView = newHolder;
                                }
                            }

                            InterstitialAdHolder holder = (InterstitialAdHolder) existingView;

                            // The extra parameters from getExtraParams are applied on every load,
                            // also when the holder already existed.
                            for (Map.Entry<String, String> entry : ((Map<String, String>) manager.getExtraParams(
                                    adUnitId)).entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();

                                holder.ad.setExtraParameter(key, value);
                            }

                            // loadAd is called each time this branch runs, whether the holder is
                            // new or reused.
                            holder.ad.loadAd();
                        }
                    }
                }
                return result;
            }
        }

    }
}

// Stand-in for the AppLovin MAX SDK's MaxAdView (a banner view): it is an empty view; loading
// requests nothing and no ad is ever shown in it.
package com.applovin.mediation.ads;

import android.app.ActivityThread;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, String> extraParameters = new HashMap<>();
    private MaxAdViewAdListener listener;
    private boolean autoRefresh = true;
    private boolean destroyed;

    public MaxAdView(String adUnitId, MaxAdFormat format, MaxAdViewConfiguration configuration) {
        super(ActivityThread.currentApplication());
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /**
     * Stored but never called, since no ad loads here; the SDK calls it on load, display, click
     * and failure.
     */
    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    /** Requests nothing: no ad is served here. */
    public void loadAd() {
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}

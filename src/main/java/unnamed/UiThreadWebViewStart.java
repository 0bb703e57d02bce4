/*
 * Runs as a Thunk on the UI thread. Fetching the default user agent forces WebView to load. On
 * success it sets the starter's webViewReady flag, logs the timings and runs onReady. If WebView
 * fails to start, it logs a warning and returns without setting the flag or calling onReady.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;
import android.webkit.WebSettings;

import java.io.File;

/**
 * The careful way to start WebView: on the UI thread. On success the start note is removed and
 * onReady runs; a failure is logged and ads stay off.
 */
public final class UiThreadWebViewStart implements Thunk {
    public final MaxAdsManager starter;
    public final long loadMillis;
    public final Thunk onReady;

    public UiThreadWebViewStart(MaxAdsManager starter, long loadMillis, Thunk onReady) {
        this.starter = starter;
        this.loadMillis = loadMillis;
        this.onReady = onReady;
    }

    @Override
    public Object invoke() {
        long start = SystemClock.uptimeMillis();
        try {
            // Only the side effect of starting WebView matters here; the returned string is
            // discarded.
            WebSettings.getDefaultUserAgent(starter.app);
        } catch (Throwable e) {
            Log.w("DranonorAds", "WebView did not start on the UI thread: " + e);
            return kotlin.Unit.INSTANCE;
        }
        starter.webViewReady = true;
        try {
            new File(starter.app.getFilesDir(), "").delete();
        } catch (Throwable e) {
        }
        // loadMillis comes from the caller. The second figure is measured here, from just before
        // the user-agent call.
        Log.i("DranonorAds", "WebView is up (code loaded in " + loadMillis + " ms, engine started in "
                + (SystemClock.uptimeMillis() - start) + " ms on the UI thread)");
        onReady.invoke();
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Runnable that applies one of two actions to a WebView, picked by kind.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewTask implements Runnable {
    public final byte kind;
    public final WebView webView;

    public WebViewTask(WebView webView, byte kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public final void run() {
        WebView webView = this.webView;
        switch (this.kind) {
            case 0:
                com.applovin.impl.adview.a.G(webView);
                return;
            // Every kind other than 0 destroys the WebView, so it must not be used afterwards.
            default:
                webView.destroy();
                return;
        }
    }
}

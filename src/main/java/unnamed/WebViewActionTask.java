/*
 * A Runnable that, on run, passes the stored host and WebView to one static method of
 * com.vungle.ads.internal.ui.x. Opcode 0 calls b, 1 calls c, and any other value calls a. The
 * opcode is fixed at construction, so each task always makes the same call.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewActionTask implements Runnable {
    public final byte opcode;
    public final com.vungle.ads.internal.ui.x host;
    public final WebView webView;

    public WebViewActionTask(com.vungle.ads.internal.ui.x host, WebView webView, byte opcode) {
        this.opcode = opcode;
        this.host = host;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                com.vungle.ads.internal.ui.x.b(host, webView);
                break;
            case 1:
                com.vungle.ads.internal.ui.x.c(host, webView);
                break;
            default:
                com.vungle.ads.internal.ui.x.a(host, webView);
        }
    }
}

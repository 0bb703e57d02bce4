/*
 * WebView that runs JavaScript calls through a Handler. callJavaScript builds a call string and
 * posts a DispatchRunnable carrying it, so the script runs on the handler's looper thread rather
 * than the caller's.
 */
package unnamed;

import android.os.Handler;
import android.webkit.WebView;

public final class JsBridgeWebView
extends WebView {
    public static final int VERSION;
    public boolean ready = false;
    public final Handler handler;
    public final JsBridge bridge;

    static {
        VERSION = 0;
    }

    public JsBridgeWebView(BridgeContext context, Handler handler, JsBridge jsBridge) {
        super(context);
        this.handler = handler;
        this.bridge = jsBridge;
    }

    public final void callJavaScript(String function, String arguments) {
        // The four parts are joined in order, so function "f" with arguments "1,2" gives
        // "f(1,2);".
        String script = StringUtils.concatFour(function, "(", arguments, ");");
        DispatchRunnable dispatchRunnable = new DispatchRunnable(this, script, (byte)27);
        this.handler.post(dispatchRunnable);
    }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import android.webkit.WebView;

public class WebViewHolder {
    public android.webkit.WebView webView;
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;
import android.webkit.WebView;


public class ClickHandler {
    public ClickSignalsProvider clickSignalsProvider;
    public Context context;
    public UrlPinger pinger;
    public TaggingService taggingService;
    public WebView webView;
}

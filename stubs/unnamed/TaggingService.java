// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;


public class TaggingService {

    public Uri appendClickSignal(Uri p0, Context p1, WebView p2, Object p3) { return null; }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.net.Uri;
import android.webkit.WebView;


public class i21 {

    public void onPostMessage(WebView p0, e21 p1, Uri p2, boolean p3, o30 p4) {}
}

// Stand-in for androidx.webkit's WebViewProviderFactory: the boundary objects of the WebView provider.
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Declares only some of the androidx.webkit factory's methods; getWebkitToCompatConverter and
 * getServiceWorkerController, for example, are absent.
 */
public interface WebViewProviderSource {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    ProfileStoreBoundaryInterface getProfileStore();

    StaticsBoundaryInterface getStatics();

    String[] getSupportedFeatures();
}

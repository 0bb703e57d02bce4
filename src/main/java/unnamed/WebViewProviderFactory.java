/*
 * Boundary interface to the WebView support library: creates a provider boundary object for a
 * WebView and returns the statics and profile store boundaries plus the supported feature names.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewProviderFactory {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    String[] getSupportedFeatures2();

    StaticsBoundaryInterface getStatics();

    ProfileStoreBoundaryInterface getProfileStore();
}

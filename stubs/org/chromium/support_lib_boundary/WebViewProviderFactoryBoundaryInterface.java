// Stand-in for the SDK interface org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

/**
 * Declares only four of the library factory's methods, and gives Object where the library returns
 * InvocationHandler.
 */
public interface WebViewProviderFactoryBoundaryInterface {
    Object createWebView(WebView webView);

    Object getProfileStore();

    Object getStatics();

    String[] getSupportedFeatures();
}

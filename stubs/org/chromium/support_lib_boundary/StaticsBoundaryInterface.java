// Stand-in for the SDK interface org.chromium.support_lib_boundary.StaticsBoundaryInterface.
package org.chromium.support_lib_boundary;

/**
 * Empty, whereas the library's statics interface declares the provider's global WebView
 * operations.
 */
public interface StaticsBoundaryInterface {
}

// Stand-in for the SDK class org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface: only what the app's code calls.
package org.chromium.support_lib_boundary;
import unnamed.*;


/**
 * Empty, while the library's listener declares onPostMessage for messages coming from page
 * scripts.
 */
public interface WebMessageListenerBoundaryInterface {
}

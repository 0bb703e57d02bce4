// Stand-in for the SDK class org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface: only what the app's code calls.
package org.chromium.support_lib_boundary;
import unnamed.*;


public class IsomorphicObjectBoundaryInterface {

    /**
     * Always returns null without running its argument, whereas the WebView provider creates or
     * reuses a peer object.
     */
    public Object getOrCreatePeer(r6 p0) { return null; }
}

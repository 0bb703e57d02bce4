// Stand-in for androidx.webkit's renamed JavaScriptReplyProxy adapter over the boundary interface.
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class JsReplyProxyAdapter {
    public final JsReplyProxyBoundaryInterface boundary;

    public JsReplyProxyAdapter(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}

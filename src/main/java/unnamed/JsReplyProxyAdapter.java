/*
 * Wraps a WebView support-library reply-proxy boundary object as a ReplyProxy, keeping it in a
 * public final field.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyProxyAdapter extends ReplyProxy {
    public final JsReplyProxyBoundaryInterface replyProxy;

    public JsReplyProxyAdapter(JsReplyProxyBoundaryInterface replyProxy) {
        this.replyProxy = replyProxy;
    }
}

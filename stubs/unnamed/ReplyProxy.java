// Stand-in for androidx.webkit's renamed JavaScriptReplyProxy: the base of JsReplyProxyAdapter, with no member called.
package unnamed;

public abstract class ReplyProxy {
}

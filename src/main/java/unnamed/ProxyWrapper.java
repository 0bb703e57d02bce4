/*
 * Builder that passes the given wf4 default instance straight to GeneratedBuilderBase.
 */
package unnamed;

public final class ProxyWrapper extends GeneratedBuilderBase {

    public ProxyWrapper(wf4 defaultInstance) {
        super(defaultInstance);
    }
}

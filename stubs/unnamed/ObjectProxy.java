// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ObjectProxy {

    public ObjectProxy() {
    }

    public ObjectProxy(Object p0, byte p1) {
    }
}

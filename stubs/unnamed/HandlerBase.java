// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class HandlerBase {

    public HandlerBase() {
    }

    public HandlerBase(byte p0) {
    }

    public void handle(Object p0, Object p1) {}
}

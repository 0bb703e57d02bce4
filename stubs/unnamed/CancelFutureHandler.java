// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class CancelFutureHandler {

    public CancelFutureHandler() {
    }

    public CancelFutureHandler(ByteString2 p0, byte p1) {
    }
}

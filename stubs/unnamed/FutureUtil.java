// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class FutureUtil {

    public static SignalResult failed(NullPointerException p0) { return null; }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public interface SignalSource {

    public static Object generationalId(WorkSpecRecord p0) { return null; }

    SignalResult loadBanner();
}

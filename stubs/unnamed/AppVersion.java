// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class AppVersion {

    public AppVersion() {
    }

    public AppVersion(String p0) {
    }

    public AppVersion(int p0, long p1, String p2, boolean p3) {
    }
}

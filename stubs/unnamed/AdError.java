// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class AdError {

    public AdError() {
    }

    public AdError(int p0, String p1) {
    }
}

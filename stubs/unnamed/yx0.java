// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class yx0 {

    public yx0() {
    }

    public yx0(Integer p0, byte[] p1, String p2) {
    }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class hs1 {

    public hs1() {
    }

    public hs1(byte p0) {
    }

    public byte[] f(int p0) { return null; }

    public void j(byte[] p0) {}
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class p20 {

    public p20() {
    }

    public p20(int p0, int p1, int p2) {
    }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class SeekPoints {
    public static SeekPoints START;

    public SeekPoints() {
    }

    public SeekPoints(int p0, long p1, long p2) {
    }
}

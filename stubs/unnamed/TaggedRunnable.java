// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class TaggedRunnable {

    public TaggedRunnable() {
    }

    public TaggedRunnable(ApiInfo p0, WorkToken p1, RuntimeExtras p2, byte p3) {
    }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class TaggedClock {

    public TaggedClock() {
    }

    public TaggedClock(byte p0) {
    }
}

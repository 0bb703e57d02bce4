// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ClockSource {

    public long toUs(long p0) { return 0; }
}

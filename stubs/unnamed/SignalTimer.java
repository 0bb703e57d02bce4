// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class SignalTimer {

    public Object schedule(RetryTask p0, long p1) { return null; }
}

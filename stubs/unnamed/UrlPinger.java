// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class UrlPinger {

    public void ping(String p0, Object p1, Object p2, Object p3) {}
}

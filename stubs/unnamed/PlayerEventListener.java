// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class PlayerEventListener {

    public void dispatchEvent(String p0, String p1, String p2, String p3, String p4) {}
}

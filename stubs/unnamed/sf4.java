// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class sf4 {

    public static Object E(int p0, String p1, Object p2) { return null; }
}

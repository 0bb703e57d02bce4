// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class StringBuilders {

    public static StringBuilder of(String p0, String p1, String p2, String p3, String p4) { return null; }
}

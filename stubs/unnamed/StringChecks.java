// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class StringChecks {

    public static boolean contains(String p0, String p1, boolean p2) { return false; }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class TypeFailures {

    public static void fail(int p0, Object p1) {}
}

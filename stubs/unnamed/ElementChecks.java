// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ElementChecks {

    public static void checkNotNull(int p0, Object[] p1) {}
}

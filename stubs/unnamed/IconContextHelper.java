// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class IconContextHelper {

    public static void failMissingContext(Object p0, String p1) {}
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class CoreUtil {

    public static Object checkState(String p0, Object p1) { return null; }

    public static Object listOf(String p0) { return null; }
}

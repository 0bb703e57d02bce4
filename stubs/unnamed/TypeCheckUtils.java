// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class TypeCheckUtils {

    public static Object exceptionOf(Object p0) { return null; }
}

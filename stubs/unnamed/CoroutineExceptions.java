// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class CoroutineExceptions {

    public static Object handle(Object p0, Throwable p1) { return null; }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Failures {

    public static void failIllegalState(Object p0, String p1) {}

    public static void invalidArgument(String p0) {}

    public static void throwUnchecked(Throwable p0) {}
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class AdLog {
    public static int minLogLevel;

    public static void debug(String p0) {}

    public static void error(String p0, Throwable p1) {}

    public static void info(String p0) {}

    public static void warn(String p0, Throwable p1) {}
}

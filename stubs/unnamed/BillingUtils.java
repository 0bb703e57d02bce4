// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class BillingUtils {

    public static void logException(String p0, String p1, Throwable p2) {}

    public static void logMessage(String p0, String p1) {}

    public static void log(String p0, String p1) {}
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class TraceApi29 {

    /**
     * Always false, where androidx.tracing asks android.os.Trace.isEnabled().
     */
    public static boolean isEnabled() { return false; }
}

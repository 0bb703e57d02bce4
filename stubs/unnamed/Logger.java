// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Logger {

    public static Logger get() { return null; }

    public void info(Object p0, String p1) {}

    public static void error(String message) { android.util.Log.e("Dranonor", message); }
}

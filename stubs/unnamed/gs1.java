// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import androidx.concurrent.futures.b;


public class gs1 {
    public static boolean a;

    public static void a(String p0) {}

    public static Object b(String p0, Object[] p1) { return null; }

    public static void c(String p0, Object[] p1) {}
}

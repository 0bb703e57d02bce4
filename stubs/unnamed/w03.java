// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.os.RemoteException;
import androidx.concurrent.futures.b;


public class w03 {
    public static int b;

    public static void a(String p0) {}

    public static void d(String p0) {}

    public static void g(String p0, RemoteException p1) {}

    public static void g(String p0, Throwable p1) {}
}

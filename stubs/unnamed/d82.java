// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;


public class d82 {
    public Object a;
    public java.util.concurrent.atomic.AtomicReference d;

    public void a(int p0) {}

    public static Task e(Object p0, TaskCompletionSource p1) { return null; }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import androidx.concurrent.futures.b;
import com.google.android.gms.tasks.TaskCompletionSource;


public class ux1 {
    public TaskCompletionSource b;
}

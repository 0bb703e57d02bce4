// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;


public class TaskListener implements com.google.android.gms.tasks.OnCompleteListener {

    public TaskListener() {
    }

    public TaskListener(TaskCompletion p0, byte p1) {
    }

    public void onComplete(com.google.android.gms.tasks.Task p0) {}
}

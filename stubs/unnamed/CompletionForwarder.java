// Stand-in for Play services' task-forwarding listener: copies a finished task's outcome into a
// TaskCompletionSource.
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CompletionForwarder implements OnCompleteListener {
    public final TaskCompletionSource completion;
    public final byte kind;

    public CompletionForwarder(TaskCompletionSource completion, byte kind) {
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            completion.trySetResult(task.getResult());
        } else {
            completion.trySetException(task.getException());
        }
    }
}

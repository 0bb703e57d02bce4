// Stand-in for Play services' listener that finishes a pending API call with its task's outcome.
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallCompletionListener implements OnCompleteListener {
    public final Object call;
    public final byte kind;

    public CallCompletionListener(Object call, byte kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
    }
}

// Stand-in for a renamed SDK internal (the Play Games sign-in completion listener): only what the app's code calls.
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class CompletionCallback implements OnCompleteListener {
    public final Object callback;
    public final Object owner;
    public final byte kind;

    public CompletionCallback(Object callback, Object owner, byte kind) {
        this.callback = callback;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
    }
}

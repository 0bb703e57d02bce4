// Stand-in for a Play services API that runs a call with an auth token; no service answers here.
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class AuthenticatedService {
    public Task execute(AuthToken token) {
        return new TaskCompletionSource().getTask();
    }
}

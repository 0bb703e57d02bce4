// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import com.google.android.gms.tasks.Task;

public class TaskSupplier {

    public Task getTask() { return null; }
}

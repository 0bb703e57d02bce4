// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import com.google.android.gms.tasks.Task;


public class ApiCall {

    public Task execute(GamesClient p0) { return null; }
}

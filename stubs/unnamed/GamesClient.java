// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import com.google.android.gms.tasks.Task;


public class GamesClient {

    public GamesClient() {
    }

    public GamesClient(Object p0, byte p1) {
    }

    public com.google.android.gms.tasks.Task execute(GamesTask p0) { return null; }
}

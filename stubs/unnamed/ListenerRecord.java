// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.os.Handler;


public class ListenerRecord {
    public android.os.Handler handler;
    public boolean removed;
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;


public class ContextHolder {
    public Context context;

    public ContextHolder() {
    }

    public ContextHolder(Context p0) {
    }
}

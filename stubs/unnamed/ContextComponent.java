// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;


public class ContextComponent {

    public ContextComponent() {
    }

    public ContextComponent(Context p0, TimeSource p1) {
    }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.view.View;


public class is0 {
    public Object e;

    public is0() {
    }

    public is0(View p0, byte p1) {
    }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.view.View;


public class kn0 {

    public kn0() {
    }

    public kn0(View p0, byte p1) {
    }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.view.ViewGroup;


public class qk0 extends android.view.ViewGroup.MarginLayoutParams {

    public qk0(int width, int height) {
        super(width, height);
    }
}

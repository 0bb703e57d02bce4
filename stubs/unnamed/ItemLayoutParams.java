// Stand-in for a renamed SDK internal (RecyclerView LayoutParams): only what the app's code uses; it does nothing.
package unnamed;

import android.view.ViewGroup;

public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}

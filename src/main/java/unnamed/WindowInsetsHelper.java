package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Helper for reading the root {@link WindowInsetsCompat} of a view.
 */
public abstract class WindowInsetsHelper {

    /**
     * Returns the root {@link WindowInsetsCompat} of this view, or null if the view is not currently attached to the view hierarchy.
     */
    public static WindowInsetsCompat getRootWindowInsets(View view) {
        WindowInsets windowInsets = view.getRootWindowInsets();
        if (windowInsets == null) {
            return null;
        }

        // The wrapper is built without a view, so the root insets and root view bounds are copied
        // into its impl below.
        final WindowInsetsCompat insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null);
        final InsetsImpl impl = insets.mImpl;
        impl.setRootWindowInsets(insets);
        impl.copyRootViewBounds(view.getRootView());

        return insets;
    }
}

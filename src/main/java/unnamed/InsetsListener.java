/*
 * A view's insets pass through onApplyInsets, which returns the insets to use.
 */
package unnamed;

import android.view.View;

/** Listener for a view's window insets (the androidx OnApplyWindowInsetsListener shape). */
public interface InsetsListener {
    ViewInsets onApplyInsets(View view, ViewInsets insets);
}

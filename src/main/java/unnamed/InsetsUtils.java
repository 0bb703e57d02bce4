/*
 * Reads the bottom inset, treating null insets as 0.
 */
package unnamed;

import android.graphics.Insets;

/** Inset helpers of the activity. */
public final class InsetsUtils {
    private InsetsUtils() {
    }

    public static int bottomInset(Insets insets) {
        return insets != null ? insets.bottom : 0;
    }
}

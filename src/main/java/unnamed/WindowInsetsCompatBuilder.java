/*
 * Builds InsetsCompat from a platform WindowInsets.Builder. build calls prepare first, wraps the
 * built insets with no view, then clears the root on the result.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsCompatBuilder extends InsetsBuilderBase {
    public final WindowInsets.Builder insetsBuilder;

    public WindowInsetsCompatBuilder() {
        this.insetsBuilder = InsetsBuilders.create();
    }

    @Override
    public InsetsCompat build() {
        prepare();
        InsetsCompat o = InsetsCompat.from(this.insetsBuilder.build(), null);
        o.impl.setRoot(null);
        return o;
    }
}

/*
 * Converts platform insets to a compat form and passes them to a callback. It returns the platform
 * insets of the callback's result, or null when that result is not platform-backed. Below API 30
 * it also stashes the raw insets on the view, skips re-caching when nothing changed, and requests
 * a new insets pass after a changed dispatch.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Field;

public final class WindowInsetsCompatListener implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final InsetsCallback callback;
    public InsetsCompat lastInsets;

    public WindowInsetsCompatListener(View view, InsetsCallback callback) {
        this.view = view;
        this.callback = callback;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        InsetsCompat compat = InsetsCompat.toCompat(insets, view);

        int sdkInt = Build.VERSION.SDK_INT;
        InsetsCallback cb = this.callback;
        if (sdkInt < 30) {
            InsetsStash.stash(insets, this.view);

            // Equality with the previous compat value decides whether this is a repeat. lastInsets
            // is null before the first dispatch, so the first call takes the caching path.
            if (compat.equals(this.lastInsets)) {
                // unchanged insets: dispatch without caching
                InsetsImpl resultInsets = cb.onApplyInsets(view, compat).impl;
                return resultInsets instanceof PlatformInsetsImpl ? ((PlatformInsetsImpl) resultInsets).platformInsets : null;
            }
        }

        // cache and dispatch
        this.lastInsets = compat;
        InsetsCompat dispatched = cb.onApplyInsets(view, compat);

        if (sdkInt >= 30) {
            InsetsImpl dispatchedInsets = dispatched.impl;
            return dispatchedInsets instanceof PlatformInsetsImpl ? ((PlatformInsetsImpl) dispatchedInsets).platformInsets : null;
        } else {
            // older platforms need the insets request made explicitly
            Field field = ViewFields.cachedField;
            // A repeat handled in the branch above returns earlier, so it never triggers this
            // request.
            InsetsRequester.requestApplyInsets(view);
            InsetsImpl dispatchedInsets = dispatched.impl;
            return dispatchedInsets instanceof PlatformInsetsImpl ? ((PlatformInsetsImpl) dispatchedInsets).platformInsets : null;
        }
    }
}

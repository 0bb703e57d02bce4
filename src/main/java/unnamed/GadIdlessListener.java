/*
 * Reads the gad_idless entry of a received parameter map and stores it in ad settings fetched
 * once, at construction. When the flag is true, it also calls StreamCloser.apply with the context.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/** Applies the {@code gad_idless} flag from a received parameter map. */
public final class GadIdlessListener implements ParamsListener {

    public final Context context;
    public final AdSettings settings;

    public GadIdlessListener(Context context) {
        this.context = context;
        this.settings =
                AdServiceHub.instance.settingsStore.getSettings();
    }

    @Override
    public final void onParams(HashMap spec) {
        if (spec.isEmpty()) return;
        String gadIdless = (String) spec.get("gad_idless");
        if (gadIdless == null) return;

        // parseBoolean yields true only for "true" in any case, so "yes" or "1" store false.
        boolean idlessSet = Boolean.parseBoolean(gadIdless);
        settings.setIdless(idlessSet);
        if (idlessSet) {
            StreamCloser.apply(context);
        }
    }
}

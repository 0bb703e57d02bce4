/*
 * Gathers recorded visits into the map under key "vst" and then clears them; the before and after
 * hooks add nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class StatsCollector implements InfoSource {
    public final ArrayList visits = new ArrayList();

    @Override
    public final void collectBefore(HashMap hashMap) {}

    @Override
    public final void collectAfter(HashMap hashMap) {}

    @Override
    public final synchronized void collect(HashMap hashMap, Context context, View view) {
        // The visits are copied before clearing, so the map keeps the entries; the method is
        // synchronized on this collector.
        hashMap.put("vst", new ArrayList(this.visits));
        this.visits.clear();
    }
}

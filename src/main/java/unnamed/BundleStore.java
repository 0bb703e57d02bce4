/*
 * Merges each incoming Bundle into one held Bundle, then notifies listeners with DATA_UPDATED.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class BundleStore extends ListenerHub implements BundleCallback2 {
    public final Bundle data;

    public BundleStore(Set set) {
        super(set);
        this.data = new Bundle();
    }

    @Override
    public final synchronized void accept(Bundle bundle, String str) {
        // Keys already present are overwritten; the string argument is unused.
        this.data.putAll(bundle);
        notifyListeners(BundleEvents.DATA_UPDATED);
    }
}

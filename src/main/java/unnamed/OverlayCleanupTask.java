/*
 * A Callable that calls remove with its key on AdOverlayInfoParcel.z and always returns null. It
 * reports an exception through the error reporter only when that call returns a non-null value.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.concurrent.Callable;

public final class OverlayCleanupTask implements Callable {
    public final long key;

    public OverlayCleanupTask(long key) {
        this.key = key;
    }

    @Override
    public final Object call() {
        // remove is called first, so the entry is dropped whether or not the report follows.
        if (AdOverlayInfoParcel.z.remove(this.key) != null) {
            AdServiceHub.instance.errorReporter.reportException("AdOverlayObjectsCleanupTask", new Exception("Key was non-null in AdOverlayObjectsCleanupTask"));
        }
        return null;
    }
}

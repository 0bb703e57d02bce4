/*
 * Remote callback list bound to a Room multi-instance invalidation service. When a registered
 * callback's process dies, the cookie stored with that callback is cast to Integer and removed
 * from the service's b.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList
extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.service = multiInstanceInvalidationService;
    }

    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        this.service.b.remove((Integer) cookie);
    }
}

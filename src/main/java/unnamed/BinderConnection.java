/*
 * Adds nothing to RemoteBinderProxy; all three arguments pass straight through.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection extends RemoteBinderProxy {
    public BinderConnection(IBinder binder, String descriptor, byte marker) {
        super(binder, descriptor, marker);
    }
}

/*
 * Concrete binder proxy passing its remote binder, descriptor and kind byte unchanged to
 * RemoteBinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderHandle extends RemoteBinderProxy {
    public BinderHandle(final IBinder remote, final String descriptor, byte kind) {
        super(remote, descriptor, kind);
    }
}

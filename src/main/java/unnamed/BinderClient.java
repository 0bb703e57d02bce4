/*
 * Subclass that passes its binder, string and byte unchanged to RemoteBinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderClient extends RemoteBinderProxy {
    public BinderClient(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}

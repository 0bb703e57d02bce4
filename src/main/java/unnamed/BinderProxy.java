/*
 * IInterface wrapper that passes its binder, descriptor and byte straight to RemoteProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy extends RemoteProxy implements IInterface {
    public BinderProxy(IBinder binder, String descriptor, byte b) {
        super(binder, descriptor, b);
    }
}

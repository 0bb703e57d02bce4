/*
 * Wraps an IBinder with a descriptor and a kind byte; every method comes from ProxyBase.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceProxy extends ProxyBase implements IInterface {
    public ServiceProxy(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}

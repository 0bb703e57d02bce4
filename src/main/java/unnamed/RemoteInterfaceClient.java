package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder proxy exposed as an IInterface, with the constructor arguments passed straight to
 * ProxyBase.
 */
public final class RemoteInterfaceClient extends ProxyBase implements IInterface {

    public RemoteInterfaceClient(IBinder proxy, String descriptor, byte dummy) {
        super(proxy, descriptor, dummy);
    }

}

// Stand-in for GMA's proxy to the remote IClearcut logger: calls reach no remote service here.
package unnamed;

import android.os.IBinder;

public final class ClearcutProxy extends RemoteBinderProxy implements ClearcutService {
    public ClearcutProxy(IBinder remote, String descriptor, byte kind) {
        super(remote, descriptor, kind);
    }

    public void initialize(WrappedContext context) throws android.os.RemoteException {
    }
}

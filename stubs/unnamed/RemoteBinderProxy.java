// Stand-in for Play services' binder proxy base (zza): wraps a remote binder and its descriptor.
// kind picks which remote interface the proxy speaks (1: IAccountAccessor).
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteBinderProxy implements IInterface, ByteSource {
    public final IBinder remote;
    public final String descriptor;
    public final byte kind;

    public RemoteBinderProxy(IBinder remote, String descriptor, byte kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

// Stand-in for Play services' binder stub base (com.google.android.gms.internal.*.zzb): a Binder
// that answers its own interface descriptor and hands each call to onTransact(code, data, reply).
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
        if (code > FIRST_CALL_TRANSACTION - 1 + 0xffffff) {
            return super.onTransact(code, data, reply, flags);
        }
        // No interface token check here; Play services' stub calls data.enforceInterface before
        // dispatching.
        return onTransact(code, data, reply);
    }

    /** Handles one call; false if the code is not known. */
    public abstract boolean onTransact(int code, Parcel data, Parcel reply);
}

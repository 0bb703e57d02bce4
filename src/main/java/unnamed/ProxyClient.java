/*
 * Binder proxy: d sends transaction 1 with the parcel from w0, and o1 sends transaction 2 carrying
 * the error parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ProxyClient extends RemoteProxy implements f42 {
    public ProxyClient(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    @Override
    public final void d() {
        Z0(1, w0());
    }

    @Override
    public final void o1(AdErrorParcel adErrorParcel) {
        Parcel w0 = w0();
        ParcelUtil.c(w0, adErrorParcel);
        Z0(2, w0);
    }
}

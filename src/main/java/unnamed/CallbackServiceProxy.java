/*
 * Binder client proxy for CallbackService: registerCallback fills a parcel from obtainParcel with
 * the callback as a strong interface, then a string, and sends it through transact with code 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class CallbackServiceProxy extends ProxyBase implements CallbackService {
    public CallbackServiceProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    public final void registerCallback(RemoteObject callback) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeStrongInterface(parcel, callback);
        parcel.writeString("");
        transact(2, parcel);
    }
}

/*
 * Sends an ad error across a binder: sendRequest takes a parcel from the base proxy, writes the
 * AdErrorParcel into it, and hands it to transact with code 4.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdErrorCallbackProxy extends RemoteProxy implements CallbackInterface {
    public AdErrorCallbackProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    @Override // unnamed.CallbackInterface
    public final void sendRequest(AdErrorParcel adErrorParcel) {
        Parcel parcel = obtainParcel();
        ParcelUtil.write(parcel, adErrorParcel);
        transact(4, parcel);
    }
}

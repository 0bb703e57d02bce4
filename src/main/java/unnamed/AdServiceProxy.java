/*
 * Client-side binder proxy that packs three strings, a Bundle and an optional callback into a
 * single remote transaction, code 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AdServiceProxy extends RemoteProxy implements AdServiceInterface {

    public AdServiceProxy(IBinder binder, String code, byte kind) {
        super(binder, code, kind);
    }

    public final void sendBundle(String first, String second, String third, Bundle bundle, ResultCallback callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        int i = ParcelHelper.READY;
        // The 1 marks that a Bundle follows, and the Bundle is written right after it with flags
        // 0.
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        // A null callback is written as a null binder, so the binder slot is always present.
        if (callback == null) {
            parcel.writeStrongBinder(null);
        } else {
            parcel.writeStrongBinder(callback);
        }
        sendTransaction(2, parcel);
    }
}

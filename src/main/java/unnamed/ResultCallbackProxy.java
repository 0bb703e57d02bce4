/*
 * Binder proxy that forwards success and error results, each as a parcelled Bundle, to a remote
 * callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class ResultCallbackProxy extends ProxyBase implements BundleResultCallback {
    @Override
    public final void onSuccess(Bundle bundle) {
        Parcel parcelWriteSomething = obtainParcel();
        ParcelUtil.writeParcelable(parcelWriteSomething, bundle);
        // Transaction code 1 carries success and code 2 carries errors; the remote side tells them
        // apart only by this code.
        transact(1, parcelWriteSomething);
    }

    @Override
    public final void onError(Bundle bundle) {
        Parcel parcelWriteSomething = obtainParcel();
        ParcelUtil.writeParcelable(parcelWriteSomething, bundle);
        transact(2, parcelWriteSomething);
    }

    public ResultCallbackProxy(IBinder iBinder, String descriptor, byte flag) {
        super(iBinder, descriptor, flag);
    }
}

/*
 * Sends each BundleCallback event over a binder: every method writes its Bundle into a fresh
 * parcel from createParcel and passes it to transact with its own code, progress 1, result 2 and
 * error 3.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class CallbackProxy2 extends RemoteProxy implements BundleCallback {

	@Override
	public final void onResult(Bundle bundle) {
		Parcel parcel = createParcel();
		ParcelUtil.writeParcelable(parcel, bundle);
		transact(2, parcel);
	}

	@Override
	public final void onError(Bundle bundle) {
		Parcel parcel = createParcel();
		ParcelUtil.writeParcelable(parcel, bundle);
		transact(3, parcel);
	}

	@Override
	public final void onProgress(Bundle bundle) {
		Parcel parcel = createParcel();
		ParcelUtil.writeParcelable(parcel, bundle);
		transact(1, parcel);
	}

	public CallbackProxy2(IBinder iBinder, String str, byte flag) {
		super(iBinder, str, flag);
	}
}

/*
 * Binder proxy for AdResultCallback that sends each callback event across IPC. Each method takes a
 * parcel from ProxyBase, writes its single argument and transacts with its own code: 1 writes the
 * SessionService binder, 2 writes the int code, and 3 writes the AdErrorParcel. The receiving side
 * has to read each payload in that same layout.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class CallbackProxy extends ProxyBase implements AdResultCallback
{
	@Override
    public final void onResponse(final SessionService service) {
        final Parcel data = this.obtainParcel();
        ParcelUtil.writeBinder(data, service);
        this.transact(1, data);
    }
    
    @Override
    public final void onErrorCode(final int n) {
        final Parcel data = this.obtainParcel();
        data.writeInt(n);
        this.transact(2, data);
    }
    
    @Override
    public final void onDataReceived(final AdErrorParcel adErrorParcel) {
        final Parcel data = this.obtainParcel();
        ParcelUtil.writeParcelable(data, adErrorParcel);
        this.transact(3, data);
    }

    public CallbackProxy(final IBinder binder, final String s, final byte b) {
        super(binder, s, b);
    }
}

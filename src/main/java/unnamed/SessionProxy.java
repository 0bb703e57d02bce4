/*
 * Binder proxy for SessionCallback. Each call takes a parcel from ProxyBase, writes its arguments
 * in a fixed order and transacts with a method code: 1 for prewarm, 2 for endSession, 3 for open.
 * The session binder always comes first, and any callback binder comes last. That write order is
 * the layout the remote side reads.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class SessionProxy extends ProxyBase implements SessionCallback {
    @Override
    public final void endSession(final k10 session, final String s) {
        final Parcel data = this.obtainParcel();
        ParcelUtil.writeBinder(data, session);
        data.writeString(s);
        transact(2, data);
    }

    @Override
    public final void open(final k10 session, final String s, final String s2, final Bundle bundle, final boolean b, final BundleCallback bundleCallback) {
        final Parcel data = this.obtainParcel();
        ParcelUtil.writeBinder(data, session);
        data.writeString(s);
        data.writeString(s2);
        ParcelUtil.writeParcelable(data, bundle);
        // The boolean is encoded as the int 1 or 0, since it is written with writeInt.
        data.writeInt(b ? 1 : 0);
        ParcelUtil.writeBinder(data, bundleCallback);
        transact(3, data);
    }

    @Override
    public final void prewarm(final k10 session, final List list, final PrewarmCallback callback) {
        final Parcel data = this.obtainParcel();
        ParcelUtil.writeBinder(data, session);
        // Elements must be Parcelable. writeTypedList writes a null list as the count -1.
        data.writeTypedList(list);
        ParcelUtil.writeBinder(data, callback);
        transact(1, data);
    }

    public SessionProxy(final IBinder binder, final String s, final byte b) {
        super(binder, s, b);
    }
}

/*
 * Client-side binder proxy for an out-of-context test call.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class OutOfContextTesterProxy extends ProxyBase implements OutOfContextTester {
	public OutOfContextTesterProxy(IBinder binder) {
		super(binder, "com.google.android.gms.ads.internal.client.IOutOfContextTester", ((byte)5));
	}

	@Override
	public final void testOutOfContext(String name, ViewHolder first, ViewHolder second) {
		// The name and both holders' binders are written in this order, and the call is sent as
		// transaction 1 without reading a reply.
		Parcel data = this.obtainParcel();
		data.writeString(name);
		ParcelUtil.writeStrongBinder(data, first);
		ParcelUtil.writeStrongBinder(data, second);
		this.transact(1, data);
	}
}

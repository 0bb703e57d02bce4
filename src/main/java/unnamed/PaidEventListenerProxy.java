/*
 * Client-side binder proxy for a paid-event listener: one call asks over binder whether events are
 * enabled, and the other forwards an event.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class PaidEventListenerProxy extends ProxyBase implements PaidEventListener {
	public PaidEventListenerProxy(IBinder binder) {
		super(binder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener", ((byte)5));
	}

	@Override
	public final boolean isPaidEventEnabled()
{
		Parcel reply = this.transactWithReply(2, this.obtainParcel());
	    ClassLoader classLoader = ParcelUtil.classLoader;
		// Any nonzero int in the reply counts as true, and the reply parcel is recycled once it
		// has been read.
		boolean enabled = reply.readInt() != 0;
		reply.recycle();

		return enabled;
	}

	@Override
	public final void notifyPaidEvent(AdEvent2 event) {
		Parcel data = this.obtainParcel();
		ParcelUtil.writeParcelable(data, event);
		// The event is sent as transaction 1 with no reply read.
		this.transact(1, data);
	}
}

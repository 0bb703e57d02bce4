/*
 * Receives lists of initialization statuses over Binder under the IInitializationCallback
 * descriptor. It forwards them to an InitializationTracker or an AdsInitializer, depending on the
 * constructor used. dispatchTransaction unmarshals transaction 1 and calls
 * onInitializationStatuses. For an AdsInitializer, that call marks it initialized and then
 * notifies each callback that was waiting.
 */
package unnamed;

import android.os.Parcel;

import com.applovin.mediation.adapters.GoogleMediationAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InitializationCallbackStub extends RemoteStub implements InitializationStatusListener {
    public byte kind;
    public Object target;

    public InitializationCallbackStub() {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }

    public InitializationCallbackStub(InitializationTracker tracker) {
        this();
        this.kind = (byte) 0;
        this.target = tracker;
    }

    public InitializationCallbackStub(AdsInitializer initializer) {
        this();
        this.kind = (byte) 1;
        Objects.requireNonNull(initializer);
        this.target = initializer;
    }

    @Override // unnamed.RemoteStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Only transaction code 1 is handled, and returning false tells the caller the code was
        // not consumed.
        if (i != 1) {
            return false;
        }
        ArrayList createTypedArrayList = parcel.createTypedArrayList(SettingsParcel.CREATOR);
        // The incoming parcel must be fully read before the statuses are used. Afterwards the
        // reply records that no exception occurred.
        ParcelUtil.checkFullyRead(parcel);
        onInitializationStatuses(createTypedArrayList);
        parcel2.writeNoException();
        return true;
    }

    @Override // unnamed.InitializationStatusListener
    public final void onInitializationStatuses(List list) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((InitializationTracker) obj).onStatuses(list);
                return;
            default:
                AdsInitializer initializer = (AdsInitializer) obj;
                ArrayList arrayList;
                // Flipping the flags and copying then clearing the pending list happen in one
                // locked step, so a waiting callback is taken by only one notification.
                synchronized (initializer.lock) {
                    initializer.initializing = false;
                    initializer.initialized = true;
                    arrayList = new ArrayList(initializer.pendingCallbacks);
                    initializer.pendingCallbacks.clear();
                }
                // The status is built once, outside the lock, and shared by all callbacks, which
                // run without the lock held.
                TypedHolder status = AdsInitializer.buildStatus(list);
                int size = arrayList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    PendingCallback entry = (PendingCallback) arrayList.get(i2);
                    GoogleMediationAdapter.b(entry.owner, entry.listener, status);
                }
                return;
        }
    }
}

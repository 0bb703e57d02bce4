/*
 * Binder stub that serves two fixed reason strings over IPC under the IMuteThisAdReason
 * descriptor; asInterface turns a binder back into a MuteThisAdReason. Transaction code 1 answers
 * with the first string and code 2 with the second. The two getters return the same strings
 * directly, without a transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class MuteThisAdReasonStub extends RemoteStub implements MuteThisAdReason {
    public final String firstReason;
    public final String secondReason;

    public MuteThisAdReasonStub(String tag, String categoryTag) {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        this.firstReason = tag;
        this.secondReason = categoryTag;
    }

    public static MuteThisAdReason asInterface(IBinder iBinder) {
        // A null binder gives null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        // A binder in the same process yields the local object itself; otherwise the binder is
        // wrapped in a RemoteStringService proxy of kind 5.
        if (queryLocalInterface instanceof MuteThisAdReason) {
            return (MuteThisAdReason) queryLocalInterface;
        }
        return new RemoteStringService(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", (byte) 5);
    }

    @Override
    public final String getSecondReason() {
        return this.secondReason;
    }

    @Override
    public final boolean onTransactReason(int i, Parcel parcel, Parcel parcel2) {
        // Each reply writes the no-exception header before the string, the order in which the
        // reading side checks for an exception and then reads. Any other code returns false,
        // marking the transaction as unhandled.
        if (i == 1) {
            parcel2.writeNoException();
            parcel2.writeString(this.firstReason);
            return true;
        } else if (i != 2) {
            return false;
        } else {
            parcel2.writeNoException();
            parcel2.writeString(this.secondReason);
            return true;
        }
    }

    @Override
    public final String getFirstReason() {
        return this.firstReason;
    }
}

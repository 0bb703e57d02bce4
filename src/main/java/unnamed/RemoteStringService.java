/*
 * Client proxy that reads two strings from a remote binder service: each getter sends the base
 * class's request parcel with transaction code 1 or 2, reads one string from the reply and
 * recycles the reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteStringService extends ProxyBase implements MuteThisAdReason {
    public RemoteStringService(IBinder binder, String descriptor, byte b) {
        super(binder, descriptor, b);
    }

    @Override
    public final String getSecondString() {
        Parcel result = this.transactAndReadReply(2, this.obtainRequest());
        String resultString = result.readString();
        result.recycle();
        return resultString;
    }

    @Override
    public final String getFirstString() {
        Parcel result = this.transactAndReadReply(1, this.obtainRequest());
        String resultString = result.readString();
        result.recycle();
        return resultString;
    }
}

// Stand-in for Play services' generated SafeParcelable creators (kind picks the class): this
// stand-in reads nothing back.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        // Gives a plain Object array, where Play services creators return an array of their own
        // class.
        return new Object[size];
    }
}

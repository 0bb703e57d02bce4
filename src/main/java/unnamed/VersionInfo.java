/*
 * Writes a parcelable version record as three numbered fields, two ints and a string, wrapped in
 * an object header. CREATOR rebuilds the record on the reading side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionInfo extends AbstractParcelable {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new ParcelCreator((byte) 2);
    public final int flags;
    public final String label;
    public final int versionCode;

    public VersionInfo(int i, int i2, String str) {
        this.versionCode = i;
        this.flags = i2;
        this.label = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position must be kept, because finishObjectHeader needs it to close
        // the object after fields 1, 2 and 3 are written.
        int headerStart = CameraAccess.beginObjectHeader(20293, parcel);
        CameraAccess.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        CameraAccess.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.flags);
        CameraAccess.writeString(parcel, 3, this.label);
        CameraAccess.finishObjectHeader(headerStart, parcel);
    }
}

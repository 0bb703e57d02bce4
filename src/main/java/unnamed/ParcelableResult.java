/*
 * Parcelable holding a version code, type, name and flags. writeToParcel wraps them in an object
 * header: type is field 1, name field 2, flags field 3 and versionCode field 1000. Each int is
 * preceded by a header declaring size 4. CREATOR is a shared ParcelCreator selected by kind 10.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new ParcelCreator((byte) 10);
    public final int versionCode;
    public final int type;
    public final String name;
    public final int flags;

    public ParcelableResult(int versionCode, int type, int flags, String name) {
        this.versionCode = versionCode;
        this.type = type;
        this.name = name;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel dest, int dest_int) {
        // beginObject returns the start position that endObject takes, so every field write must
        // sit between these two calls.
        int start = CameraAccess.beginObject(20293, dest);
        CameraAccess.writeHeader(dest, 1, 4);
        dest.writeInt(this.type);
        CameraAccess.writeString(dest, 2, this.name);
        CameraAccess.writeHeader(dest, 3, 4);
        dest.writeInt(this.flags);
        CameraAccess.writeHeader(dest, 1000, 4);
        dest.writeInt(this.versionCode);
        CameraAccess.endObject(start, dest);
    }
}

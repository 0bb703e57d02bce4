/*
 * Immutable parcelable major.minor.patch value. Equality and hashing use all three ints, and
 * toString renders them separated by dots. writeToParcel writes them as fields 1 to 3 inside a
 * framed object. CREATOR is a ParcelCreator built with the byte 11.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class VersionTriple
extends AbstractParcelable {
    public static final Parcelable.Creator<VersionTriple> CREATOR = new ParcelCreator((byte)11);
    public final int major;
    public final int minor;
    public final int patch;

    public VersionTriple(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // The fields are compared patch first, but all three must match. Null and any other type
        // are unequal.
        if (!(object instanceof VersionTriple)) return false;
        VersionTriple other = (VersionTriple)object;
        if (other.patch != this.patch) return false;
        if (other.minor != this.minor) return false;
        if (other.major != this.major) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int minor = this.minor;
        int patch = this.patch;
        int[] values = new int[3];
        values[0] = this.major;
        values[1] = minor;
        values[2] = patch;
        // Hashing the array [major, minor, patch] keeps hashCode consistent with equals, which
        // compares the same three values.
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        int major = this.major;
        int minor = this.minor;
        int patch = this.patch;
        // The builder is sized to the exact length. For 1, 12, 3 that is 1 + 1 + 2 + 1 + 1 = 6
        // characters, giving "1.12.3".
        return new StringBuilder(String.valueOf(major).length() + 1 + String.valueOf(minor).length() + 1 + String.valueOf(patch).length()).append(major).append(".").append(minor).append(".").append(patch).toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns the start position that endObject needs to close the frame. Each int
        // is preceded by a header carrying its field number, so the fields are written in the
        // order 1, 2, 3.
        int start = CameraAccess.beginObject(20293, parcel);
        int value = this.major;
        CameraAccess.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(value);
        value = this.minor;
        CameraAccess.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(value);
        value = this.patch;
        CameraAccess.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(value);
        CameraAccess.endObject(start, parcel);
    }
}

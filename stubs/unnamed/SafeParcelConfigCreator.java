// Stand-in for the generated creator of a Play services SafeParcelable config: reads nothing back.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelConfigCreator implements Parcelable.Creator<SafeParcelConfig> {
    public final byte kind;

    public SafeParcelConfigCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public SafeParcelConfig createFromParcel(Parcel source) {
        // Returns null without reading the parcel, unlike a generated creator, which builds the
        // object.
        return null;
    }

    @Override
    public SafeParcelConfig[] newArray(int size) {
        return new SafeParcelConfig[size];
    }
}

/*
 * Reads an optional Bundle from a Parcel: an int flag comes first and zero yields null; otherwise
 * the Bundle that follows the flag is built with Bundle.CREATOR.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableUtil {
    public static final int NULL_MARKER;

    static {
        NULL_MARKER = 0;
        Class<?> owner = ParcelableUtil.class;
        owner.getClassLoader();
    }

    public static Parcelable readParcelable(Parcel source) {
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        boolean present = source.readInt() != 0;
        if (!present) {
            return null;
        }
        Parcelable parcelable = creator.createFromParcel(source);
        return parcelable;
    }
}

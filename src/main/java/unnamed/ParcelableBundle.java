/*
 * Parcelable that pairs a token string with a Bundle. writeToParcel writes them as fields 1 and 2
 * inside an object header, and CREATOR is a ParcelableCreator built with selector byte 9.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundle extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new ParcelableCreator((byte) 9);
    
    public final String token;
    
    public final Bundle extras;

    public ParcelableBundle(Bundle bundle, String str) {
        this.token = str;
        this.extras = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by beginObjectHeader must go to finishObjectHeader after both fields
        // are written, so the fields stay inside the header.
        int header = CameraAccess.beginObjectHeader(20293, parcel);
        CameraAccess.writeString(parcel, 1, this.token);
        CameraAccess.writeBundle(parcel, 2, this.extras);
        CameraAccess.finishObjectHeader(header, parcel);
    }
}

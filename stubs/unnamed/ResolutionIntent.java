// Stand-in for Play services' resolution PendingIntent wrapper: a Parcelable holding the intent.
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no CREATOR field, so Parcel.readParcelable cannot rebuild it, unlike the library class.
 */
public final class ResolutionIntent implements Parcelable {
    public final Intent intent;

    public ResolutionIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(intent, flags);
    }
}

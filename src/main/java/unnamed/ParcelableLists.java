/*
 * A Parcelable that carries four lists and writes them into a Parcel as one object whose header
 * records its length, using field ids 1 to 4 in order; CREATOR is the Parcelable.Creator used to
 * read it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableLists extends AbstractParcelable {
    public final List first;
    public final List second;
    public final List third;
    public final List fourth;
    public static final Parcelable.Creator<ParcelableLists> CREATOR = new ParcelableListsCreator();

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The header position is needed to write the object's length at the end
        int headerPosition = ParcelWriter.beginObjectHeader(20293, out);
        ParcelWriter.writeList(out, first, 1);
        // Only the second list is written as a typed list; the other three go through writeList.
        ParcelWriter.writeTypedList(out, second, 2);
        ParcelWriter.writeList(out, third, 3);
        ParcelWriter.writeList(out, fourth, 4);
        ParcelWriter.finishObjectHeader(headerPosition, out);
    }

    public ParcelableLists(List first ,
                           List second,
                           List third,
                           List fourth) {
        // The lists are stored as given, not copied.
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}

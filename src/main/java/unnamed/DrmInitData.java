/*
 * Carries a scheme type and an array of SchemeData entries, and can be written to and rebuilt from
 * a Parcel. The main constructor optionally copies the array and then sorts it with this object as
 * the comparator. That fixes the order that equals relies on when it compares the type and the
 * arrays element by element. hashCode keeps its result in cachedHash, and writeToParcel and the
 * Parcel constructor move the type and the array in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.UUID;

public final class DrmInitData implements Comparator, Parcelable {
   public static final Parcelable.Creator<DrmInitData> CREATOR = new DrmCreator((byte)22);
   public final String schemeType;
   public final SchemeData[] schemeData;
   public final int schemeCount;
   public int cachedHash;

   /**
    * When copy is false the caller's array is kept and sorted in place, so the caller sees it
    * reordered.
    */
   public DrmInitData(String schemeType, boolean copy, SchemeData... schemeData) {
      this.schemeType = schemeType;
      SchemeData[] data = schemeData;
      if (copy) {
         data = (SchemeData[])schemeData.clone();
      }

      this.schemeData = data;
      this.schemeCount = data.length;
      Arrays.sort(this.schemeData, this);
   }

   /**
    * Reads the array in the order writeToParcel wrote it, without sorting it again.
    */
   public DrmInitData(Parcel parcel) {
      this.schemeType = parcel.readString();
      SchemeData[] data = (SchemeData[])parcel.createTypedArray(SchemeData.CREATOR);
      String unusedValue = EmptyBytes.value;
      this.schemeData = data;
      this.schemeCount = this.schemeData.length;
   }

   /**
    * A left entry with the common UUID gives 0 against another common one and 1 against any other
    * entry; every other left entry uses plain UUID order against the right one.
    */
   @Override
   public final int compare(Object first, Object second) {
      SchemeData left = (SchemeData)first;
      SchemeData right = (SchemeData)second;
      UUID commonUuid = CommonIds.COMMON_UUID;
      UUID leftUuid = left.uuid;
      boolean leftIsCommon = commonUuid.equals(leftUuid);
      int result = 1;
      if (leftIsCommon) {
         if (commonUuid.equals(right.uuid)) {
            result = 0;
         }

         return result;
      } else {
         return leftUuid.compareTo(right.uuid);
      }
   }

   public final DrmInitData withSchemeType(String schemeType) {
      if (Objects.equals(this.schemeType, schemeType)) {
         return this;
      } else {
         // Passes copy=false, so the new instance shares this already sorted array and sorts it
         // again in place.
         DrmInitData copy = new DrmInitData(schemeType, false, this.schemeData);
         return copy;
      }
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && DrmInitData.class == other.getClass()) {
         DrmInitData that = (DrmInitData)other;
         return Objects.equals(this.schemeType, that.schemeType) && Arrays.equals(this.schemeData, that.schemeData);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int hash = this.cachedHash;
      // Zero means not yet computed, so a hash whose real value is 0 is recomputed on each call.
      if (hash == 0) {
         String schemeType = this.schemeType;
         if (schemeType == null) {
            hash = 0;
         } else {
            hash = schemeType.hashCode();
         }

         hash = hash * 31 + Arrays.hashCode(this.schemeData);
         this.cachedHash = hash;
      }

      return hash;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.schemeType);
      parcel.writeTypedArray(this.schemeData, 0);
   }
}

/*
 * Immutable Parcelable pairing a sign-in type with the resolution from the previous step. equals
 * and hashCode cover both fields, and the resolution may be null. writeToParcel opens an object
 * header, writes field 1 as a 4-byte int and field 2 as a nested parcelable, then closes the
 * header. CREATOR is a ParcelCreator selected by byte 28.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class SignInStepResult extends AbstractParcelable {
  public static final Parcelable.Creator<SignInStepResult> CREATOR = new ParcelCreator((byte) 28);

  public final ResolutionIntent previousStepResolutionResult;
  public final int signInType;

  public SignInStepResult(int signInType, ResolutionIntent previousStepResolutionResult) {
    this.signInType = signInType;
    this.previousStepResolutionResult = previousStepResolutionResult;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SignInStepResult)) {
      return false;
    } else {
      SignInStepResult other = (SignInStepResult) obj;
      return signInType == other.signInType
          && Objects.equals(previousStepResolutionResult, other.previousStepResolutionResult);
    }
  }

  @Override
  public final int hashCode() {
    return Objects.hash(signInType, previousStepResolutionResult);
  }

  @Override
  public final String toString() {
    // ApiInfo collects each value with its label, then renders them in toString.
    ApiInfo builder = new ApiInfo(this);
    builder.add(signInType, "signInType");
    builder.add(previousStepResolutionResult, "previousStepResolutionResult");
    return builder.toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The value returned here must be passed to finishObjectHeader, so every field has to be
    // written between these two calls.
    int header = CameraAccess.beginObjectHeader(20293, parcel);
    // The field header declares 4 bytes, matching the single writeInt that follows.
    CameraAccess.writeHeader(parcel, 1, 4);
    parcel.writeInt(signInType);
    CameraAccess.writeParcelable(parcel, 2, previousStepResolutionResult, flags);
    CameraAccess.finishObjectHeader(header, parcel);
  }
}

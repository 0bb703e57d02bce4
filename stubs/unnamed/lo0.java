// Stand-in for Play services' SafeParcelable (obfuscated name lo0): a Parcelable written field by field.
package unnamed;

import android.os.Parcelable;

public interface lo0 extends Parcelable {
}

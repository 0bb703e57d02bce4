// Stand-in for a Play services remote interface handed over inside a SafeParcelable.
package unnamed;

import android.os.IInterface;

public interface ConfigSource extends IInterface {
}

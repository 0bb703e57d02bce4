/*
 * Binder interface through which a ResultParcel result is delivered to a listener.
 */
package unnamed;

import android.os.IInterface;

public interface ResultListener extends IInterface {
    void onResult(ResultParcel resultParcel);
}

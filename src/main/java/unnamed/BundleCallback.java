/*
 * Binder interface reporting error, progress and result events, each carrying a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface {
    void onError(Bundle bundle);

    void onProgress(Bundle bundle);

    void onResult(Bundle bundle);
}

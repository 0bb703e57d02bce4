/*
 * Callback that takes a Bundle together with a string; implementers decide what to do with them.
 */
package unnamed;

import android.os.Bundle;

public interface BundleListener {

    public void accept(Bundle bundle, String str);
}

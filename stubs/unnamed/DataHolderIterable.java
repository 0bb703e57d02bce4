// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import com.google.android.gms.common.data.DataHolder;

public class DataHolderIterable {
    public DataHolder dataHolder;
}

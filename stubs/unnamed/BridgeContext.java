// Stand-in for the context a GMA JavaScript-bridge WebView is made with (a context wrapper).
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public class BridgeContext extends ContextWrapper {
    public BridgeContext(Context base) {
        super(base);
    }
}

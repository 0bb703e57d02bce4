// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import android.content.Context;

public class ContextHandler {

    public boolean canHandle(Context p0, Object p1, Object p2) { return false; }

    public void handle(Context p0, Object p1, Object p2) {}
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import android.content.Context;

public class ContextRequest {
    public Context context;
    public Object primary;
    public Object secondary;
}

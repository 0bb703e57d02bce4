// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.os.Bundle;


public class InitErrorHolder {

    public ChainedFuture merge(Bundle p0, Bundle p1) { return null; }
}

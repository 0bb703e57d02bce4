// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Intent;


public class ResolutionResult {
    public Intent intent;
    public boolean success;
}

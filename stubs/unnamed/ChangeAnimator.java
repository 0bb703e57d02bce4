// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.ArrayList;


public class ChangeAnimator {
    public long changeDuration;
    public ArrayList pendingChangeBatches;
    public ArrayList runningChangeAnimations;
}

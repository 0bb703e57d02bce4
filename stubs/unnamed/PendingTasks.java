// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.Collection;


public class PendingTasks {
    public java.util.Collection sources;
}

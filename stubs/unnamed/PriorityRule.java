// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.Set;


public class PriorityRule {

    public PriorityRule() {
    }

    public PriorityRule(long p0, long p1, Set p2) {
    }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.HashMap;


public class PriorityConfig {

    public PriorityConfig() {
    }

    public PriorityConfig(ProviderFactory p0, HashMap p1) {
    }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.concurrent.ConcurrentHashMap;


public class ParameterizedEntry {
    public ConcurrentHashMap serializers;
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.Map;


public class Manager {
    public java.util.Map apiMap;
}

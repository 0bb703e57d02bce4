// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.Map;


public class TokenStore {
    public java.util.Map tokens;

    public WorkToken remove(WorkId p0) { return null; }

    public WorkToken tokenFor(WorkId p0) { return null; }
}

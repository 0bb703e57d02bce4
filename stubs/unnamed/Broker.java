// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.Set;


public class Broker {

    public void disconnect(String p0) {}

    public void getRemoteService(Request p0, Set p1) {}

    public Set getScopes() { return null; }

    public boolean requiresSignIn() { return false; }
}

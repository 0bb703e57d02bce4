// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import java.util.Set;

public class ApiHandler {
    public ByteSource accountAccessor;
    public Object client;
    public boolean connected;
    public Set scopes;

    public void onFailure(ConnectionResult p0) {}
}

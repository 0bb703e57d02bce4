// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import java.util.Set;

public class ApiClient {

    public Object getRemoteService(ByteSource p0, Set p1) { return null; }
}

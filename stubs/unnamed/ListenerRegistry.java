// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import java.util.Set;

public class ListenerRegistry {
    public java.util.Set listeners;
    public Object lock;

    public void unregisterCallback() {}
}

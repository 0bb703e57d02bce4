// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.Set;


public class ListenerHub {
    public Object entries;

    public ListenerHub() {
    }

    public ListenerHub(Set p0) {
    }

    public void clearWithStatus(Object status) {}

    public void touch() {}
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import androidx.concurrent.futures.b;


public class b53 {
    public Object b;
    public Object c;
    public Object g;
    public Object h;
}

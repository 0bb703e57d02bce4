// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import androidx.concurrent.futures.b;


public class jf3 {
    public jf3 b;
    public Object c;
}

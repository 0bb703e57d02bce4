// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import androidx.concurrent.futures.b;


public class ec0 {
    public int a;
    public int b;
    public Object c;
    public Object d_3;
}

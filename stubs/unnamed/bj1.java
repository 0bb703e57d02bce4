// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import androidx.concurrent.futures.b;


public class bj1 {
    public int a;
    public int b;
}

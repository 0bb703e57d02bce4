// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import androidx.concurrent.futures.b;


public class m21 {
    public static m21 a;

    public boolean b() { return false; }
}

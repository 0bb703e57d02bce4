// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import androidx.concurrent.futures.b;
import java.util.Map;


public class rk2 {

    public void b(String p0, Map p1) {}
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import androidx.concurrent.futures.b;
import java.util.List;
import java.util.Map;


public class tr1 {
    public Object a;
    public String b;
    public long d;
    public Map g;
    public List h;
}

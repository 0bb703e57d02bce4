// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import androidx.concurrent.futures.b;


public class vr1 {
    public Object a;
    public Object b;

    public vr1() {
    }

    public vr1(String p0, String p1) {
    }
}

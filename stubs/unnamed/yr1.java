// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.List;


public class yr1 {

    public yr1() {
    }

    public yr1(int p0, Object p1, boolean p2, List p3) {
    }

    public yr1(int p0, byte[] p1, boolean p2, List p3) {
    }
}

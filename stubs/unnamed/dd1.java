// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.Map;


public class dd1 {

    public static ec0 l(bs1 p0, Map p1) { return null; }
}

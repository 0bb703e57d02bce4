// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.ArrayList;


public class Fn2 {

    public Object invoke(ClassRef p0, ArrayList p1) { return null; }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.List;


public class FutureUtils {

    public static Combiner combine(List p0) { return null; }
}

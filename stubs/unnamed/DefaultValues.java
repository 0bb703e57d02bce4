// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.ArrayList;
import java.util.List;


public class DefaultValues {
    public static Object NONE;

    public static List immutableCopy(ArrayList p0) { return null; }
}

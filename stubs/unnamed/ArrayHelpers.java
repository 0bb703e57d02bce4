// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.List;


public class ArrayHelpers {

    public static java.util.List listOf(Object[] p0) { return null; }
}

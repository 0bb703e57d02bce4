// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import sun.misc.Unsafe;


public class UnsafeAccess {
    public static Unsafe UNSAFE;
}

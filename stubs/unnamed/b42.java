// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class b42 {
    public static Object l7;
    public static Object lb;
    public static Object mb;
}

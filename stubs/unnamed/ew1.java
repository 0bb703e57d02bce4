// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ew1 {
    public ew1 c;
    public static ew1 e;

    public Object a(Object p0) { return null; }
}

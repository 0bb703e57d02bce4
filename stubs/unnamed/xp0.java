// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class xp0 {

    public Object a() { return null; }

    public Object g(int p0) { return null; }
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Reply {

    public static Reply create(int p0, Object[] p1, DataHolder2 p2) { return null; }
}

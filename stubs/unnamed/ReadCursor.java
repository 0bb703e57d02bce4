// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ReadCursor {
    public int limit;
    public long position;

    public void readFully(Object p0, int p1, int p2, boolean p3) {}
}

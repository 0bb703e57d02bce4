// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ByteReader {

    public int read(int p0, byte[] p1) { return 0; }
}

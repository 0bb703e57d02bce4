// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ByteBufferLike {
    public byte[] data;

    public int get(int p0) { return 0; }

    public static ByteBufferLike wrap(byte[] p0) { return null; }
}

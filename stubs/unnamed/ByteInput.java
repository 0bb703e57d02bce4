// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ByteInput {

    public void fillBlock(int p0, byte[] p1) {}
}

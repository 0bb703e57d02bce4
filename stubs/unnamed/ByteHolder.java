// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ByteHolder {

    public ByteHolder() {
    }

    public ByteHolder(byte p0) {
    }
}

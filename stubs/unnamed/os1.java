// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class os1 {

    public os1() {
    }

    public os1(hs1 p0, int p1) {
    }

    public void close() {}

    public byte[] toByteArray() { return null; }

    public void write(byte[] p0, int p1, int p2) {}
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Buffer2 {
    public Object size;

    public byte[] readByteArray(Object p0) { return null; }

    public void writeString(String p0) {}

    public void writeVarint(int p0) {}
}

// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ByteBuffer2 {
    public byte[] data;
    public int limit;
    public int position;

    public int bytesLeft() { return 0; }

    public int readInt() { return 0; }

    public int readUnsignedByte() { return 0; }

    public int readUnsignedShort() { return 0; }

    public int remaining() { return 0; }

    public void reserve(int p0) {}

    public void setPosition(int p0) {}

    public void skipBytes(int p0) {}

    public void writeAt(int p0, byte[] p1) {}
}

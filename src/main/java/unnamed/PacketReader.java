/*
 * Decodes little-endian data from a ByteStream and reuses one scratch array for fixed-size reads.
 * A short read never throws: an int comes back as 0 and a byte block comes back trimmed.
 */
package unnamed;

/**
 * Reads little-endian values from a ByteStream (C# BinaryReader).
 */
public final class PacketReader {
    public final ByteStream stream;
    public final byte[] scratch = new byte[16];

    public PacketReader(ByteStream stream) {
        this.stream = stream;
    }

    /** A little-endian 32-bit int; 0 past the end. */
    public int readInt32() {
        int n = stream.read(4, scratch);
        if (n < 4) {
            return 0;
        }
        // Masking with 0xFF stops sign extension; the bytes 01 02 00 00 give 0x0201 = 513.
        return (scratch[0] & 0xFF) | (scratch[1] & 0xFF) << 8 | (scratch[2] & 0xFF) << 16 | (scratch[3] & 0xFF) << 24;
    }

    /** The next count bytes (fewer at the end). */
    public byte[] readBytes(int count) {
        byte[] out = new byte[Math.max(0, count)];
        int n = stream.read(out.length, out);
        if (n < out.length) {
            byte[] shorter = new byte[n];
            System.arraycopy(out, 0, shorter, 0, n);
            return shorter;
        }
        return out;
    }
}

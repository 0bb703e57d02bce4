/*
 * Mutable read cursor over a byte array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * A readable byte buffer with a position (C# MemoryStream); output is set when it is written to
 * instead.
 */
public final class ByteStream {
    public byte[] buffer;
    public int position;
    public ByteArrayOutputStream output;

    /** Reads up to count bytes into dest; the number read. */
    public int read(int count, byte[] dest) {
        // Clamps to the bytes left, so reading past the end returns 0 and does not throw: with 10
        // bytes left and count 16, it reads 10.
        int n = Math.max(0, Math.min(count, buffer.length - position));
        System.arraycopy(buffer, position, dest, 0, n);
        position += n;
        return n;
    }
}

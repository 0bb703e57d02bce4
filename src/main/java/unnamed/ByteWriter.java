/*
 * Collects bytes in memory; toByteArray returns a copy of everything written so far.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * A growing byte buffer that packets are written into.
 */
public final class ByteWriter {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Writes the first count bytes of data. */
    public void write(int count, byte[] data) {
        // Always starts at index 0 of data; a count larger than data's length throws.
        out.write(data, 0, count);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}

/*
 * Stateless bit helpers that work on raw arrays and ints.
 */
package unnamed;

/** Byte-array reads for image headers, and packing of two ints into a long. */
public final class ByteUtil {
    private ByteUtil() {
    }

    /** high in the upper 32 bits, low in the lower 32 bits. */
    public static long pack(int high, int low) {
        // Masking low stops sign extension, so pack(1, -1) gives 0x1FFFFFFFF rather than -1.
        return ((long) high << 32) | (low & 0xFFFFFFFFL);
    }

    /**
     * Big-endian read, so offset + 3 must be in range; the bytes 00 00 01 02 give 258.
     */
    public static int readIntBE(int offset, byte[] data) {
        return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16 | (data[offset + 2] & 0xFF) << 8
                | (data[offset + 3] & 0xFF);
    }

    public static int readUInt24LE(int offset, byte[] data) {
        // Little-endian 24-bit read whose result is never negative; the bytes 01 00 00 give 1.
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16;
    }
}

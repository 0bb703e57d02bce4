/*
 * Holds the identifier bytes a KTX file starts with and reads little-endian 32-bit ints from raw
 * file bytes.
 */
package unnamed;

/** KTX 1.1 file helpers: the 12-byte identifier and little-endian int reads. */
public final class KtxUtils {
    public static final byte[] IDENTIFIER = {
            (byte) 0xAB, 'K', 'T', 'X', ' ', '1', '1', (byte) 0xBB, '\r', '\n', 0x1A, '\n' };

    private KtxUtils() {
    }

    public static int readInt(int offset, byte[] data) {
        // Masking each byte with 0xFF stops sign extension, so bytes 01 00 00 00 read as 1.
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
                | (data[offset + 3] & 0xFF) << 24;
    }
}

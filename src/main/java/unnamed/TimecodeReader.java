/*
 * Extracts timestamps from byte data and keeps reader state in its own ByteBuffer2 and
 * ClockSource. Both constructor variants set identical state, and every timestamp field starts at
 * Long.MIN_VALUE + 1, the value parseTimestamp returns when it finds no timestamp. reset rebinds
 * the buffer to Constants2.DEFAULT_BYTES, sets needsReset and rewinds the caller's cursor to zero.
 */
package unnamed;

public final class TimecodeReader {
    public final ClockSource clock;
    public long lastTs;
    public long prevTs;
    public boolean seen;
    public boolean flagged;
    public long baseTs;
    public final ByteBuffer2 buffer;
    public boolean needsReset;

    public TimecodeReader(byte variant) {
        switch (variant) {
            case 1:
                clock = new ClockSource();
                lastTs = -9223372036854775807L;
                prevTs = -9223372036854775807L;
                baseTs = -9223372036854775807L;
                buffer = new ByteBuffer2();
                return;
            default:
                clock = new ClockSource();
                lastTs = -9223372036854775807L;
                prevTs = -9223372036854775807L;
                baseTs = -9223372036854775807L;
                buffer = new ByteBuffer2();
                return;
        }
    }

    // Reads a 33-bit timestamp from the next 9 bytes without consuming them.
    public static long parseTimestamp(ByteBuffer2 bytes) {
        int start = bytes.position;
        if (bytes.bytesLeft() >= 9) {
            byte[] header = new byte[9];
            bytes.readBytes(0, 9, header);
            bytes.setPosition(start);
            // All fixed bit checks on bytes 0, 2, 4, 5 and 8 must pass. The 33 bits are then
            // joined from high to low: bits 3-5 of byte 0, bits 0-1 of byte 0, byte 1, bits 3-7
            // then 0-1 of byte 2, byte 3, and bits 3-7 of byte 4.
            if ((header[0] & 196) == 68 && (header[2] & 4) == 4 && (header[4] & 4) == 4 && (header[5] & 1) == 1 && (header[8] & 3) == 3) {
                return (((header[0] & 0x38L) >> 3) << 30) | ((header[0] & 3L) << 28) | ((header[1] & 0xFFL) << 20) | (((header[2] & 0xF8L) >> 3) << 15) | ((header[2] & 3L) << 13) | ((header[3] & 0xFFL) << 5) | ((header[4] & 0xF8L) >> 3);
            }
            return -9223372036854775807L;
        }
        return -9223372036854775807L;
    }

    /**
     * Reads big-endian: bytes 01 02 03 04 at offset give 0x01020304.
     */
    public static final int readInt32(int offset, byte[] payload) {
        return (payload[offset + 1] & 0xFF) << 16 | (payload[offset] & 0xFF) << 24 | (payload[offset + 2] & 0xFF) << 8 | (payload[offset + 3] & 0xFF);
    }

    public final void reset(ReadCursor dataReader) {
        byte[] data = Constants2.DEFAULT_BYTES;
        ByteBuffer2 bytes = this.buffer;
        int length = data.length;
        bytes.reset(0, data);
        this.needsReset = true;
        dataReader.offset = 0;
    }
}

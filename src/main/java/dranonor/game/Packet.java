/*
 * Reads little-endian values from a byte array through a moving position, and builds outgoing
 * bytes in a separate list of boxed bytes. A read that runs past the data, or finds no data, sets
 * the sticky failed flag, logs the exception and returns zero or an empty value. Every later read
 * then returns zero or empty without moving position. Writing needs the list made by the
 * no-argument constructor, because the byte-array constructor leaves it null.
 */
package dranonor.game;

import unnamed.ArrayUtil;
import unnamed.BoxedByte;
import unnamed.CharsetHolder;
import unnamed.ModCountArrayList;

public class Packet {
    public byte[] data;

    public ModCountArrayList written;
    /**
     * Index of the next byte to read; each successful read advances it by the bytes consumed.
     */
    public int position;
    public boolean failed;

    public Packet() {
        written = new ModCountArrayList();
    }
    public Packet(byte[] data) {
        this.data = data;
    }

    public final byte[] readBytes(int amount) {
        byte[] bytes = new byte[amount];
        byte b2;

        // Fast path when the whole run fits after position: copy it in one call and advance.
        // Otherwise fall back to per-byte reads, so bytes available before the end are kept and
        // the rest are zero.
        if (!failed && data != null && position >= 0 && amount <= data.length - position) {
            ArrayUtil.copyRange(data, 0, bytes, position, position + amount);
            position += amount;
            return bytes;
        }

        for(int i = 0; i < amount; i++) {
            if (!failed) {
                try {
                    byte b = data[position];
                    position++;
                    b2 = b;
                } catch(Exception e) {
                    failed = true;
                    ErrorLogger.Companion.addLog(e.toString());
                    b2 = 0;
                }
            } else {
                b2 = 0;
            }

            bytes[i] = b2;
        }

        return bytes;
    }

    // Little-endian
    public final int readInt() {
        if (failed) {
            return 0;
        }

        try {
            // Bytes 0x01 0x02 0x00 0x00 give 0x0201 = 513. An index past the end throws before
            // position moves, so a failed read leaves position where it was.
            int result = (
                    (data[position] & 0xff) |
                            (data[position + 1] & 0xff) << 8 |
                            (data[position + 2] & 0xff) << 16 |
                            (data[position + 3] & 0xff) << 24
            );

            position += 4;

            return result;
        } catch(Exception e) {
            failed = true;
            ErrorLogger.Companion.addLog(e.toString());
            return 0;
        }
    }

    public final short readShort() {
        if (failed) {
            return 0;
        }

        try {
            // The cast makes the result signed: 0xFF 0xFF reads as -1.
            short result = (short) ((data[position] & 0xff) | (data[position + 1] & 0xff) << 8);

            position += 2;

            return result;
        } catch(Exception e) {
            failed = true;
            ErrorLogger.Companion.addLog(e.toString());
            return 0;
        }
    }

    public final String readString() {
        if (failed) {
            return "";
        }

        try {
            // Length is the signed short prefix; a negative length makes the array allocation
            // throw and the read fails. If the data ends mid-string, position has already moved
            // past the bytes read.
            int length = readShort();

            byte[] data = new byte[length];

            for(int i = 0; i < length; i++) {
                data[i] = this.data[position];
                position++;
            }

            return new String(data, CharsetHolder.instance.charset);
        } catch (Exception e) {
            failed = true;
            ErrorLogger.Companion.addLog(e.toString());
            return "";
        }
    }

    public final void writeInt(int value) {
        // Low byte first, so 513 becomes 01 02 00 00, the order readInt reads back.
        byte[] bytes = new byte[] {
                (byte) (value),
                (byte) (value >> 8),
                (byte) (value >> 16),
                (byte) (value >> 24)
        };

        ((ModCountArrayList<BoxedByte>)written).add(new BoxedByte(bytes[0]));
        ((ModCountArrayList<BoxedByte>)written).add(new BoxedByte(bytes[1]));
        ((ModCountArrayList<BoxedByte>)written).add(new BoxedByte(bytes[2]));
        ((ModCountArrayList<BoxedByte>)written).add(new BoxedByte(bytes[3]));
    }

    public final byte[] toByteArray() {
        byte[] arr = new byte[written.size()];

        for(int i = 0, len = written.size(); i < len; i++) {
            arr[i] = ((BoxedByte)written.get(i)).value;
        }

        return arr;
    }
}

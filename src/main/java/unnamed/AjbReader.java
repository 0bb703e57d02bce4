/*
 * Decodes the value tree from a byte array with a single moving read position, recursing into
 * lists and maps through readValue. The strings table must be assigned before any string (5) or
 * map (7) value is read, since both index into it. Each readValue call consumes exactly the bytes
 * of one value and leaves position on the next.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reader of the binary asset form (.ajb): a varint string table, then a value tree in which each
 * value is a tag byte (0 null, 1 false, 2 true, 3 zigzag varint, 4 double, 5 string index,
 * 6 list, 7 map of string index to value).
 */
public final class AjbReader {
    public final Object buffer;
    public int position;
    public String[] strings;

    public AjbReader(byte[] data) {
        this.buffer = data;
    }

    /**
     * Base-128 varint, low bits first: seven bits per byte, high bit set on every byte but the
     * last; bytes 0xAC 0x02 give 44 + (2 << 7) = 300.
     */
    public long readVarLong() {
        byte[] data = (byte[]) buffer;
        long value = 0;
        int shift = 0;
        while (true) {
            byte b = data[position++];
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
            shift += 7;
        }
    }

    public Serializable readValue() {
        byte[] data = (byte[]) buffer;
        // The tag is a signed byte, so a byte of 0x80 or more becomes negative and falls to the
        // default case.
        int tag = data[position++];
        switch (tag) {
            case 0:
                return null;
            case 1:
                return Boolean.FALSE;
            case 2:
                return Boolean.TRUE;
            case 3: {
                long raw = readVarLong();
                // Zigzag decode: raw 4 gives 2, raw 3 gives -2, raw 1 gives -1; a result that fits
                // in 32 bits comes back as Integer, anything larger as Long.
                long value = (raw >>> 1) ^ -(raw & 1);
                if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                    return (int) value;
                }
                return value;
            }
            case 4: {
                long bits = 0;
                for (int i = 0; i < 8; i++) {
                    // Eight bytes, most significant first, form the IEEE 754 bits of the double.
                    bits = (bits << 8) | (data[position++] & 0xFF);
                }
                return Double.longBitsToDouble(bits);
            }
            case 5:
                return strings[(int) readVarLong()];
            case 6: {
                int count = (int) readVarLong();
                ArrayList<Object> list = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    list.add(readValue());
                }
                return list;
            }
            case 7: {
                int count = (int) readVarLong();
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < count; i++) {
                    String key = strings[(int) readVarLong()];
                    map.put(key, readValue());
                }
                return map;
            }
            default:
                // position - 1 is the offset of the bad tag byte itself.
                throw new IllegalArgumentException("ajb: bad tag " + tag + " at " + (position - 1));
        }
    }
}

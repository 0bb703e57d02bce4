/*
 * Holds packet fields in a keyed table with typed put and get helpers, and encodes the table into
 * a flat little-endian record stream. Getters route through getValue, which falls back to a
 * per-type default when the key is missing or maps to null. Callers therefore get -1, an empty
 * string, an empty byte array or a new table rather than null. toBytes writes one record per
 * supported entry, using writeLengthPrefixed and int32 for every length and integer.
 */
package dranonor.game;

import unnamed.AnimalDataEntry;
import unnamed.ByteArrayWrapper;
import unnamed.ByteWriter;
import unnamed.ClearHolderLambda;
import unnamed.ConfigHolder3;
import unnamed.ParseHandlers;
import unnamed.SetHolderLambda;

public class PacketCollection {
    public AnimalDataEntry map = new AnimalDataEntry();

    /**
     * Writes the length as four little-endian bytes, then the data: a 3-byte array becomes 03 00
     * 00 00 followed by its three bytes.
     */
    public static void writeLengthPrefixed(ByteWriter stream, byte[] data) {
        int length = data.length;

        stream.write(4, new byte[] {
                (byte) length,
                (byte) (length >> 8),
                (byte) (length >> 16),
                (byte) (length >> 24)
        });

        stream.write(data.length, data);
    }

    public final void putBytes(String key, byte[] value) {
        // A null value is stored as null; anything else is wrapped so getBytes can read it back.
        map.set(key, value != null ? new ByteArrayWrapper(value) : null);
    }

    /**
     * Takes the value before the key, unlike the other put methods.
     */
    public final void putInt(int value, String key) {
        map.set(key, value);
    }

    public final void putString(String key, String value) {
        map.set(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        map.set(key, value);
    }

    /** The packet's contents: its senders write through this name. */
    public final PacketCollection getPayload() {
        return this;
    }

    public final byte[] getBytes(String key) {
        // Because the default is non-null, a missing key returns an empty array. A value stored
        // other than through putBytes, such as a raw byte array given to add, fails this cast.
        ByteArrayWrapper value = (ByteArrayWrapper)getValue(new ByteArrayWrapper(new byte[0]), key);

        if (value != null) {
            return value.bytes;
        }

        return null;
    }

    public final int getInt(String key) {
        // Missing keys give -1; the stored value must be a Number.
        return ((Number) getValue(-1, key)).intValue();
    }

    public final Object getValue(Object defaultValue, String key) {
        ConfigHolder3 holder = new ConfigHolder3();

        // The lookup callbacks store the found value in the holder
        if (map.tryGetValue(key, new ParseHandlers(new SetHolderLambda(holder, (byte) 22), new ClearHolderLambda(holder, (byte) 4), null, (byte) 5))) {
            Object value = holder.value;

            // A key that is present but holds null still yields the default.
            if (value != null) {
                return value;
            }
        }

        return defaultValue;
    }

    public final String getString(String key) {
        return (String)getValue("", key);
    }

    public final AnimalDataEntry getTable(String key) {
        // On a miss the new table is returned but not stored, so changes to it do not reach map.
        return (AnimalDataEntry)getValue(new AnimalDataEntry(), key);
    }

    /** Stores any value under key (written by toBytes when its type is known). */
    public final void add(String key, Object value) {
        map.put(key, value);
    }

    /** The packet's entries (Kotlin: values, table). */
    public final AnimalDataEntry getValues() {
        // Returns the live table itself, so changes through it show up in this collection and in
        // toBytes.
        return map;
    }

    public final void setValues(AnimalDataEntry values) {
        map = values;
    }

    public final AnimalDataEntry getTable() {
        return map;
    }

    /**
     * The packet as records "int32 key length, key, type byte, value" (little-endian, UTF-8):
     * 0 bool (1 byte), 1 int32, 2 string, 3 bytes, 4 string array, 5 string map; each string or
     * byte run length-prefixed. Entries of other types are left out.
     */
    public final byte[] toBytes() {
        ByteWriter out = new ByteWriter();
        // Records follow the table's own iteration order. Example: key "hp" holding Integer 7
        // becomes 02 00 00 00, 'h' 'p', type 01, then 07 00 00 00.
        for (java.util.Map.Entry<Object, Object> e : map.entrySet()) {
            Object value = e.getValue();
            byte type;
            if (value instanceof Boolean) {
                type = 0;
            } else if (value instanceof Integer) {
                type = 1;
            } else if (value instanceof String) {
                type = 2;
            } else if (value instanceof ByteArrayWrapper || value instanceof byte[]) {
                type = 3;
            } else if (value instanceof String[]) {
                type = 4;
            } else if (value instanceof java.util.Map) {
                type = 5;
            } else {
                continue;
            }
            // Key and type byte are written only after a supported type is found, so skipped
            // entries leave no bytes.
            writeLengthPrefixed(out, utf8(String.valueOf(e.getKey())));
            out.write(1, new byte[] {type});
            switch (type) {
                case 0:
                    out.write(1, new byte[] {(byte) (((Boolean) value) ? 1 : 0)});
                    break;
                case 1:
                    out.write(4, int32((Integer) value));
                    break;
                case 2:
                    writeLengthPrefixed(out, utf8((String) value));
                    break;
                case 3:
                    writeLengthPrefixed(out, value instanceof byte[] ? (byte[]) value : ((ByteArrayWrapper) value).bytes);
                    break;
                case 4: {
                    String[] items = (String[]) value;
                    // Item count first, then each item length-prefixed; a null item encodes as an
                    // empty string through utf8.
                    out.write(4, int32(items.length));
                    for (String item : items) {
                        writeLengthPrefixed(out, utf8(item));
                    }
                    break;
                }
                default: {
                    java.util.Map<?, ?> m = (java.util.Map<?, ?>) value;
                    out.write(4, int32(m.size()));
                    for (java.util.Map.Entry<?, ?> me : m.entrySet()) {
                        writeLengthPrefixed(out, utf8(String.valueOf(me.getKey())));
                        // Map keys and values become text through String.valueOf, so a null is
                        // written as the four characters null.
                        writeLengthPrefixed(out, utf8(String.valueOf(me.getValue())));
                    }
                    break;
                }
            }
        }
        return out.toByteArray();
    }

    private static byte[] utf8(String text) {
        return (text == null ? "" : text).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private static byte[] int32(int v) {
        return new byte[] {(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

}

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
     * Writes a 4-byte little-endian length, then the data. For example, 300 bytes give the prefix
     * 2C 01 00 00.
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
        // A stored null reads back as the getter's default.
        map.set(key, value != null ? new ByteArrayWrapper(value) : null);
    }

    public final void putInt(int value, String key) {
        map.set(key, value);
    }

    public final void putString(String key, String value) {
        map.set(key, value);
    }

    public final byte[] getBytes(String key) {
        // A missing key or a stored null yields the bytes of this empty default.
        ByteArrayWrapper value = (ByteArrayWrapper)getValue(new ByteArrayWrapper(new byte[0]), key);

        if (value != null) {
            return value.bytes;
        }

        return null;
    }

    public final int getInt(String key) {
        // A missing key gives -1. A stored value that is not a Number throws.
        return ((Number) getValue(-1, key)).intValue();
    }

    /**
     * A stored null is treated the same as a missing key.
     */
    public final Object getValue(Object defaultValue, String key) {
        ConfigHolder3 holder = new ConfigHolder3();

        // The lookup callbacks store the found value in the holder
        if (map.tryGetValue(key, new ParseHandlers(new SetHolderLambda(holder, (byte) 22), new ClearHolderLambda(holder, (byte) 4), null, (byte) 5))) {
            Object value = holder.value;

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
        return (AnimalDataEntry)getValue(new AnimalDataEntry(), key);
    }

}

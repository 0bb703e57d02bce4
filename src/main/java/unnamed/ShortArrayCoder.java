/*
 * Serializer for short arrays held in a ShortArrayBox. It writes elements one at a time through a
 * FieldWriter and reads them back by appending to a ShortArrayBuilder, whose buffer and position
 * track the filled part.
 */
package unnamed;

public final class ShortArrayCoder extends ArraySerializer {
    public static final ShortArrayCoder INSTANCE = new ShortArrayCoder(ShortElementSerializer.INSTANCE);

    public ShortArrayCoder(ProtoSerializer elementSerializer) {
        super(elementSerializer);
    }

    public final Object newEmpty() {
        return new ShortArrayBox(new short[0]);
    }

    public final Object toBuilder(Object object) {
        short[] dataCopy = ((ShortArrayBox) object).values;
        ShortArrayBuilder builder = new ShortArrayBuilder();
        builder.buffer = dataCopy;
        // Position starts at the existing length, so elements read later are appended after the
        // values already in the box.
        builder.position = dataCopy.length;
        builder.ensureCapacity(10);
        return builder;
    }

    public final void readElement(FieldReader4 reader, int i, Object object) {
        ShortArrayBuilder builder = (ShortArrayBuilder) object;
        builder.getClass();
        short value = reader.getBytes(descriptor, i).readShort();
        // Grows the buffer before the write, so position always indexes a free slot.
        FadeTransition.ensureCapacity(builder);
        short[] sArr = builder.buffer;
        int i2 = builder.position;
        builder.position = i2 + 1;
        sArr[i2] = value;
    }

    public final void writeElements(FieldWriter writer, Object object, int i) {
        short[] array = ((ShortArrayBox) object).values;
        writer.getClass();
        int i2 = 0;
        // Writes only the first i elements. An i larger than the array length throws
        // ArrayIndexOutOfBoundsException.
        while (i2 < i) {
            writer.elementWriter(descriptor, i2).writeShort(array[i2]);
            i2++;
        }
    }

    public final int lengthOf(Object object) {
        return ((ShortArrayBox) object).values.length;
    }
}

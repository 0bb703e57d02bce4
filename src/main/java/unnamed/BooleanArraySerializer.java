/*
 * Serializes boolean arrays element by element: sizeOf reports the length, and writeElement
 * appends each decoded boolean to a growing builder.
 */
package unnamed;

public final class BooleanArraySerializer extends ArraySerializer {
    /**
     * Shared instance whose elements are handled by BooleanSerializer.
     */
    public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer(BooleanSerializer.INSTANCE);

    public BooleanArraySerializer(ProtoSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int sizeOf(Object obj) {
        boolean[] array = (boolean[]) obj;
        array.getClass();
        return array.length;
    }

    @Override
    public final void writeElement(FieldReader2 decoder, int index, Object obj) {
        BooleanArrayBuilder builder = (BooleanArrayBuilder) obj;
        builder.getClass();
        boolean element = decoder.getBoolean(this.descriptor, index);
        // Runs before the store, because the write below puts the value at position without
        // checking bounds itself.
        CapacityChecker.ensureCapacity(builder);
        boolean[] buffer = builder.buffer;
        int position = builder.position;
        builder.position = position + 1;
        buffer[position] = element;
    }
}

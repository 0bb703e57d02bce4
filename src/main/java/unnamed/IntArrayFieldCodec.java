/*
 * Serializes int array fields through ArraySerializer using IntElementSerializer. writeContent
 * writes the first n elements one at a time, and toBuilder wraps an existing array in an
 * IntBuilder. readElement appends one enum number from the reader to a builder. The getClass()
 * calls throw NullPointerException when their argument is null.
 */
package unnamed;

public final class IntArrayFieldCodec extends ArraySerializer {

    public static final IntArrayFieldCodec INSTANCE =
            new IntArrayFieldCodec(IntElementSerializer.INSTANCE);

    public IntArrayFieldCodec(ElementSerializer serializer) {
        super(serializer);
    }


    @Override
    public final void writeContent(FieldWriter extractor, Object list, int n) {

        list = (int[]) list;
        extractor.getClass();
        ((int[])list).getClass();

        int i = 0;
        // Indexes 0 to n-1 are written. An n larger than the array length throws
        // ArrayIndexOutOfBoundsException.
        while (i < n) {
            ElementDescriptor descriptor = this.descriptor;
            extractor.writeIntElement(i, ((int[])list)[i], descriptor);
            i = i + 1;
        }
    }

    @Override
    public final Object toBuilder(Object list) {
        list = (int[]) list;

        list.getClass();
        IntBuilder builder = new IntBuilder();
        builder.values = (int[])list;
        // count is set to the full array length, so elements read later are appended after the
        // existing ones.
        builder.count = ((int[])list).length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        return new int[0];
    }

    @Override
    public final int collectionSize(Object list) {
        list =  (int[]) list;
        list.getClass();
        int size = ((int[])list).length;


        return size;
    }

    @Override
    public final void readElement(FieldReader2 reader, int n, Object list) {
        list = (IntBuilder) list;
        list.getClass();
        int elementEnumValue = reader.getEnumNumber(descriptor, n);

        // ensureRoom runs before the write so that values[count] is in bounds. For example, with
        // count 3 the value goes to index 3 and count becomes 4.
        ArrayBuilder.ensureRoom(
                (IntBuilder) list);
        int index = ((IntBuilder) list).count;
        ((IntBuilder) list).values[index] = elementEnumValue;
        ((IntBuilder) list).count = index + 1;
    }
}

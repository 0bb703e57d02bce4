/*
 * Serializes a UIntBox as an inline value described as kotlin.UInt. Both directions open an inline
 * coder for the shared descriptor and read or write the box's int.
 */
package unnamed;

public final class UIntSerializer implements ProtoSerializer {

    public static final UIntSerializer INSTANCE = new UIntSerializer();

    public static final InlineTypeDescriptor descriptor;

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        // A null decoder throws NullPointerException before any decoding.
        decoder.getClass();
        int value = decoder.decodeInline(descriptor).decodeInt();
        return new UIntBox(value);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        int uInt = ((UIntBox)value).data;
        // A null encoder throws NullPointerException here, after the value has already been cast
        // to UIntBox.
        encoder.getClass();
        encoder.encodeInline(descriptor).encodeInt(uInt);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        descriptor = InlineDescriptorFactory.create(IntValueSerializer.INSTANCE, "kotlin.UInt");
    }
}

/*
 * Maps a Kotlin Byte to and from an encoder or decoder, using one shared descriptor of primitive
 * kind BYTE.
 */
package unnamed;

public final class ByteSerializer implements ProtoSerializer {
    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Byte", PrimitiveKind.BYTE);

    @Override
    public final Object deserialize(Decoder decoder) {
        decoder.getClass();
        return Byte.valueOf(decoder.decodeByte());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted, and byteValue keeps only the low eight bits, so 300 is encoded
        // as 44.
        byte value = ((Number) obj).byteValue();
        encoder.getClass();
        encoder.encodeByte(value);
    }
}

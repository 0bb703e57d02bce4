/*
 * Serializes JSON null through one shared instance whose descriptor has OBJECT kind and the name
 * kotlinx.serialization.json.JsonNull. Decoding accepts only a null literal and returns the
 * PublicationLazy instance; encoding writes null.
 */
package unnamed;

import kotlinx.serialization.json.internal.JsonDecodingException;

public final class JsonNullSerializer implements ProtoSerializer {

    public static final JsonNullSerializer INSTANCE;
    public static final JsonNullDescriptor DESCRIPTOR;

    @Override
    public final SerialTypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    static {
        JsonNullSerializer jsonNullSerializer = new JsonNullSerializer();
        INSTANCE = jsonNullSerializer;
        DESCRIPTOR = SerialDescriptors.newDescriptor("kotlinx.serialization.json.JsonNull", PrimitiveKinds.OBJECT, new SerialTypeDescriptor[0]);

    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        decoder.getClass();
        JvmInlineExtensionsKt.verifyJsonDecoder(decoder);
        // A true not-null mark means a real value follows, which fails with "Expected 'null'
        // literal"; the null is consumed only when that check passes.
        if (decoder.decodeNotNullMark()) {
            throw new JsonDecodingException("Expected 'null' literal");
        }
        decoder.consumeNull();
        return PublicationLazy.instance;

    }


    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        // The value must be a non-null PublicationLazy, or a cast or null check throws before
        // anything is written.
        PublicationLazy value2 = (PublicationLazy) value;
        encoder.getClass();
        value2.getClass();
        JvmInlineExtensionsKt.verifyJsonEncoder(encoder);
        encoder.encodeNull();
    }
}

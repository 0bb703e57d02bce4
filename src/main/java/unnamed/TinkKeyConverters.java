/*
 * At class load, pairs AesCmacKey with AesCmacKeySerialization and with AesCmacKeyProto through
 * two converters. It then registers AesCmacProtoHolder with ProtoRegistry and records the
 * AesCmacKey type URL for AesCmacKeyProto.
 */
package unnamed;

abstract public class TinkKeyConverters {
    public static final TypeConverter keyToProtoConverter;

    public static final TypeConverter protoToKeyConverter;

    public static final TypeUrlInfo aesCmacTypeUrl;

    static {
        keyToProtoConverter = new TypeConverter(AesCmacKey.class, AesCmacKeySerialization.class, KeyToProtoConverter.INSTANCE);

        protoToKeyConverter = new TypeConverter(AesCmacKey.class, AesCmacKeyProto.class, ProtoToKeyConverter.INSTANCE);

        int marker = AesCmacProtoHolder.MARKER;
        ProtoRegistry.register(AesCmacProtoHolder.class);

        aesCmacTypeUrl = new TypeUrlInfo(3, AesCmacKeyProto.class, "type.googleapis.com/google.crypto.tink.AesCmacKey");
    }
}

/*
 * Protobuf-style message with a single payload ByteString and a bit field, built around one shared
 * default instance. parseFrom and newBuilder both start from that instance. dynamicMethod answers
 * the framework's requests for schema info, new instances and builders.
 */
package unnamed;

public final class ProtoMessage6 extends GeneratedMessage {
    private static final ProtoMessage6 DEFAULT_INSTANCE = new ProtoMessage6();
    public static final int FORMAT_VERSION = 0;
    private int bitField;
    /**
     * setPayload throws NullPointerException on null before assigning, so this setter never stores
     * null over the EMPTY starting value.
     */
    private ByteString payload = ByteString.EMPTY;

    public static ProtoMessage6 parseFrom(ByteString data, SingletonProvider registry) {
        ProtoMessage6 cast = (ProtoMessage6) GeneratedMessage.parseFrom(ProtoMessage6.DEFAULT_INSTANCE, data, registry);
        return cast;
    }

    public static ProtoBuilderImpl newBuilder() {
        ProtoBuilderImpl protoBuilderImpl = (ProtoBuilderImpl) ProtoMessage6.DEFAULT_INSTANCE.createBuilder();
        return protoBuilderImpl;
    }

    public final void setPayload(ByteString payload) {
        payload.getClass();
        this.payload = payload;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg) {
        // Ordinals 2, 3 and 4 give schema info, a new empty message and a builder; any other
        // request returns null.
        switch(ProtoUtil.toOrdinal(methodToInvoke)) {
            case 2: {
                return new MessageSchemaInfo(ProtoMessage6.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 3: {
                return new ProtoMessage6();
            }
            case 4: {
                return new ProtoBuilderImpl(ProtoMessage6.DEFAULT_INSTANCE);
            }
            default: {
                return null;
            }
        }
    }

    public final int getBitField() {
        return this.bitField;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    static {
        // Static initializers run in text order, so DEFAULT_INSTANCE is already created when it is
        // registered here.
        GeneratedMessage.registerDefaultInstance(ProtoMessage6.class, ProtoMessage6.DEFAULT_INSTANCE);
    }
}

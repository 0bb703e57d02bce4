/*
 * Protobuf-style message holding a key type, a variant and a version as plain ints, with one
 * shared default instance registered when the class loads. The two enum-valued fields are stored
 * as raw numbers and mapped back to DigestType on read. dynamicMethod serves the generic message
 * machinery by method index, returning schema info, a new empty message or a builder.
 */
package unnamed;

public final class KeyParams extends GeneratedMessage {
    private static final KeyParams DEFAULT_INSTANCE;
    private int keyType_;
    private int variant_;
    private int version_;

    static {
        KeyParams defaultInstance = new KeyParams();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(KeyParams.class, defaultInstance);
    }

    public static KeyParamsBuilder newBuilder() {
        return (KeyParamsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final DigestType getKeyType() {
        DigestType type = DigestType.fromValue(this.keyType_);
        // A number with no DigestType mapping reads as UNRECOGNIZED, so this getter never returns
        // null.
        return type == null ? DigestType.UNRECOGNIZED : type;
    }

    public final int getVersion() {
        return this.version_;
    }

    public final DigestType getVariant() {
        DigestType type = DigestType.fromValue(this.variant_);
        return type == null ? DigestType.UNRECOGNIZED : type;
    }

    public final void setKeyType(DigestType digestType) {
        this.keyType_ = digestType.value();
    }

    public final void setVariant(DigestType digestType) {
        this.variant_ = digestType.value();
    }

    public final void setVersion(int i) {
        this.version_ = i;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage message) {
        int method = ProtoUtil.methodIndex(i);
        // Index 2 yields schema info, 3 a new empty message and 4 a builder over the default
        // instance; any other index returns null.
        if (method != 2) {
            if (method != 3) {
                if (method != 4) {
                    return null;
                }
                return new KeyParamsBuilder(DEFAULT_INSTANCE);
            }
            return new KeyParams();
        }
        Object[] objects = {"", "", ""};
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
    }
}

/*
 * Protobuf-lite message whose single default instance is created and registered when the class
 * loads. dynamicMethod answers the runtime's numbered requests with a byte value, message info, a
 * new instance, a builder or the default instance.
 */
package unnamed;

public final class ProtoMessage5 extends ProtoLiteBase {
    private static final ProtoMessage5 DEFAULT_INSTANCE;
    private int bitField0_;
    private int codedVersion_;
    private Object value_;
    private int flags_ = 0;
    private SubMessage firstSubMessage_;
    private SubMessage secondSubMessage_;

    static {
        DEFAULT_INSTANCE = new ProtoMessage5();
        registerDefaultInstance(ProtoMessage5.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Requests are shifted down by one, so request 1 maps to case 0. Request 2, which maps to
        // the missing case 1, and any request outside 1–6 fall to default, which throws a
        // NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objArr = {"", "", "", "", "", "", FieldTypes.verifier, FieldValue.class};
                String str = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, str, objArr);
            case 3:
                return new ProtoMessage5();
            case 4:
                return new MessageWrapper2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

/*
 * Message class holding a bit field, a header, a name, a value and a nested ProtoSignalsMessage
 * payload. It uses the same dynamicMethod dispatch and registered default instance as
 * ProtoSignalsMessage.
 */
package unnamed;

public final class ProtoTextMessage extends LiteMessageBase {
    private static final ProtoTextMessage DEFAULT_INSTANCE;

    // Read reflectively through the message schema.
    private int bitField0_;
    private Header header_;
    private String name_;
    private String value_;
    private ProtoSignalsMessage payload_;

    @Override
    public final Object dynamicMethod(int method) {
        // Method 1 gives Byte 1, 3 the schema info, 4 a new instance, 5 a DefaultInstanceWrapper
        // and 6 the default instance. Method 2 and anything else throw a NullPointerException
        // through throw null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = new Object[] {
                    "",
                    "",
                    "",
                    "",
                    ""
                };
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoTextMessage();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        ProtoTextMessage defaultInstance = new ProtoTextMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessageBase.registerDefaultInstance(ProtoTextMessage.class, defaultInstance);
    }

    /**
     * name_ and value_ start as empty strings, not null, while header_ and payload_ stay null
     * until assigned.
     */
    public ProtoTextMessage() {
        name_ = "";
        value_ = "";
    }
}

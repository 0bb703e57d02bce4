/*
 * Message class with three int fields, read through the schema that dynamicMethod returns. The
 * static block creates the single default instance and registers it with LiteMessageBase when the
 * class loads, so every request that returns the default can rely on it.
 */
package unnamed;

public final class ProtoSignalsMessage extends LiteMessageBase {
    private static final ProtoSignalsMessage DEFAULT_INSTANCE;

    // Read reflectively through the message schema.
    private int count_;
    private int limit_;
    private int offset_;

    public ProtoSignalsMessage() {
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method is shifted down by one. Method 1 returns the byte 1, 3 the schema info, 4 a new
        // instance, 5 a wrapper around the default and 6 the default itself. Method 2 and any
        // other value reach throw null, which raises a NullPointerException.
        int i = method - 1;
        switch (i) {
            case 0:
                return (byte) 1;
            case 2:
                // Pairs the default instance with a descriptor string and an object array that
                // includes EnumVerifiers.VERIFIER.
                return new RawMessageInfo3(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] {
                            "",
                            "",
                            EnumVerifiers.VERIFIER,
                            ""
                        }
                );
            case 3:
                return new ProtoSignalsMessage();
            case 4:
                return new DefaultInstanceWrapper(ProtoSignalsMessage.DEFAULT_INSTANCE);
            case 5:
                return ProtoSignalsMessage.DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        ProtoSignalsMessage defaultInstance = new ProtoSignalsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessageBase.registerDefaultInstance(ProtoSignalsMessage.class, defaultInstance);
    }
}

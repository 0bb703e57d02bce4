/*
 * Message type with one shared default instance, created and registered through wf4.s in the
 * static block. parseFrom and newBuilder both start from that instance. u answers wf4's requests
 * for schema info, new instances and builders.
 */
package unnamed;

public final class ProtoConfig4 extends wf4 {
    private static final ProtoConfig4 DEFAULT_INSTANCE;
    // Assigned in the static block, so reading it initializes this class.
    public static final int UNKNOWN_VALUE;
    private int bitField0;
    private int version;
    private ca4 config;

    public static ProtoConfig4 parseFrom(ff4 input, nf4 registry) {
        return (ProtoConfig4) wf4.l(DEFAULT_INSTANCE, input, registry);
    }

    public static x94 newBuilder() {
        return (x94) DEFAULT_INSTANCE.o();
    }

    public final void setConfig(ca4 configMessage) {
        this.config = configMessage;
        // Bit 0 of bitField0 records that config was set. Setting null still sets the bit, and
        // getConfig then returns ca4.C().
        this.bitField0 |= 1;
    }

    @Override
    public final Object u(int ordinal, wf4 message) {
        // uj.C maps the ordinal to a case: 2 gives the message-info object, 3 a new empty message,
        // 4 a builder on the default instance, and anything else null.
        switch (uj.C(ordinal)) {
            case 2:
                return new sg4(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoConfig4();
            case 4:
                return new x94(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final int getVersion() {
        return this.version;
    }

    public final ca4 getConfig() {
        ca4 configMessage = this.config;
        return configMessage == null ? ca4.C() : configMessage;
    }

    static {
        UNKNOWN_VALUE = 0;
        // The instance is built and registered here, before parseFrom or newBuilder can read
        // DEFAULT_INSTANCE.
        ProtoConfig4 protoConfig4 = new ProtoConfig4();
        DEFAULT_INSTANCE = protoConfig4;
        wf4.s(ProtoConfig4.class, protoConfig4);
    }
}

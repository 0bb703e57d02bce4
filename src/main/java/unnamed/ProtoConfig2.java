/*
 * Message holding a version, a ProtoConfig3 config and an ExtrasProto extras. The static block
 * registers the one default instance with wf4.s, and parseFrom and newBuilder both start from it.
 * The setters record presence in bitField, bit 1 for config and bit 2 for extras, and the getters
 * return the default instance of the field's type while the field is null.
 */
package unnamed;

public final class ProtoConfig2 extends wf4 {
    private static final ProtoConfig2 DEFAULT_INSTANCE;
    public static final int DEFAULT_FLAGS = 0;
    private int bitField;
    private int version;
    private ProtoConfig3 config;
    private ExtrasProto extras;

    public ProtoConfig2() {
    }

    static {
        ProtoConfig2 instance = new ProtoConfig2();
        DEFAULT_INSTANCE = instance;
        wf4.s(ProtoConfig2.class, instance);
    }

    public static ProtoConfig2 parseFrom(ff4 data, SingletonProvider extensionRegistry) {
        return (ProtoConfig2) wf4.l(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final ExtrasProto getExtras() {
        ExtrasProto result;
        ExtrasProto extras = this.extras;
        if (extras == null) {
            result = ExtrasProto.getDefaultInstance();
        } else {
            result = extras;
        }
        return result;
    }

    // Dispatches the runtime's per-message operations by their index
    @Override
    public final Object u(int methodToInvoke, wf4 other) {
        // Index 2 gives the message's schema info, 3 a new empty message and 4 a builder on the
        // default instance; every other index returns null.
        switch (MiscHelpers.methodIndex(methodToInvoke)) {
            case 2:
                Object[] objects0 = new Object[4];
                objects0[0] = "";
                objects0[1] = "";
                objects0[2] = "";
                objects0[3] = "";
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects0);
            case 3:
                return new ProtoConfig2();
            case 4:
                return new ProtoConfig2Builder(DEFAULT_INSTANCE);
        }
        return null;
    }

    public final int getVersion() {
        return this.version;
    }

    public static ProtoConfig2Builder newBuilder() {
        ProtoConfig2Builder res = (ProtoConfig2Builder) DEFAULT_INSTANCE.o();
        return res;
    }

    public final void setExtras(ExtrasProto extras) {
        this.extras = extras;
        this.bitField = this.bitField | 2;
    }

    public final ProtoConfig3 getConfig() {
        return config == null ? ProtoConfig3.getDefaultInstance() : config;
    }

    public final void setConfig(ProtoConfig3 value) {
        config = value;
        bitField |= 1;
    }
}

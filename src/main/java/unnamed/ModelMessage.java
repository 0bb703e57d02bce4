/*
 * A message holding a name, description, type and ModelConfig, with bitField0_ recording which
 * fields have been set: bit 1 for type, bit 2 for name, bit 8 for config. The default instance,
 * registered during class initialisation, backs newBuilder and the schema that dynamicMethod
 * returns.
 */
package unnamed;

import java.util.Objects;

public final class ModelMessage extends ProtoMessage {
    private static final ModelMessage DEFAULT_INSTANCE;
    private ModelConfig config;
    private int type;
    private String description = "";
    private String name = "";
    private int bitField0_;

    public ModelMessage() {
    }

    @Override
    public final Object dynamicMethod(int method, final ProtoMessage storeLoc) {
        Object result = null;

        // Switches on the ordinal of the method kind. 3 yields a fresh instance, 4 a builder
        // seeded from the default instance, and 2 the schema info. Any other kind returns null.
        switch (MethodKinds.ordinal(method)) {
            case 3:
                result = new ModelMessage();
                break;
            case 4:
                result = new ModelMessageBuilder(DEFAULT_INSTANCE);
                break;
            case 2:
                final Object[] objs = new Object[]{"", "", MessageTypeVerifier.INSTANCE, "", "", ""};
                final String str = "";
                result = new RawSchemaInfo(DEFAULT_INSTANCE, str, objs);
                break;
        }

        return result;
    }

    public final void setName(String name) {
        // requireNonNull throws before the presence bit is set, so a null name leaves the message
        // unchanged.
        name = Objects.requireNonNull(name);
        this.bitField0_ |= 2;
        this.name = name;
    }

    // The argument is ignored; the type is always set to 1.
    public final void setType(int param) {
        this.type = 1;
        this.bitField0_ |= 1;
    }

    /**
     * A null config is accepted and still sets bit 8.
     */
    public final void setConfig(ModelConfig config) {
        this.config = config;
        this.bitField0_ |= 8;
    }

    public static ModelMessageBuilder newBuilder() {
        // The builder from createBuilder is cast to ModelMessageBuilder.
        return (ModelMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        ModelMessage defaultInstance = new ModelMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens in the static initializer, so ProtoMessage knows the default
        // instance before newBuilder or dynamicMethod can use it.
        ProtoMessage.registerDefaultInstance(ModelMessage.class, defaultInstance);
    }
}

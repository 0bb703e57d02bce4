/*
 * Defines a generated message with a single bytes field, data, and a bit field. A default instance
 * is built in the static block and registered with GeneratedMessage. Parsing and builder creation
 * both start from that default instance. The runtime reaches the schema, new instances and
 * builders through dynamicMethod.
 */
package unnamed;

import java.util.Objects;

public final class ConfigMessage extends GeneratedMessage {
    public static final int VERSION_NUMBER;
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private ByteString data_ = ByteString.EMPTY;

    public static ConfigMessage parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) {
        return (ConfigMessage) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getBitField() {
        return this.bitField0_;
    }

    public final ByteString getData() {
        return this.data_;
    }

    public final void setData(ByteString byteString) {
        // A null argument throws here, so data_ stays non-null, starting from ByteString.EMPTY.
        Objects.requireNonNull(byteString);
        this.data_ = byteString;
    }

    // Answers the message runtime: schema info, a new instance or a new builder.
    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // The raw code is first mapped by ProtoUtil.ordinalOf. Only ordinals 2, 3 and 4 produce a
        // value, and any other ordinal returns null.
        switch (ProtoUtil.ordinalOf(i)) {
            case 2:
                Object[] objArr = {"", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ConfigMessage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    static {
        VERSION_NUMBER = 0;
        ConfigMessage configMessage = new ConfigMessage();
        // DEFAULT_INSTANCE is assigned before registration, so parseFrom and newBuilder see it
        // once class initialization finishes.
        DEFAULT_INSTANCE = configMessage;
        GeneratedMessage.registerDefaultInstance(ConfigMessage.class, configMessage);
    }
}

/*
 * Message class whose single default instance is created and registered with BaseMessage when the
 * class loads; parseFrom parses bytes against that instance, and dynamicMethod hands BaseMessage
 * its layout, fresh instances and builders.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzihu;

public final class ConfigMessage4 extends BaseMessage {
    private static final ConfigMessage4 DEFAULT_INSTANCE;
    private int bitField0;
    private long version;
    private MessageHeader header;
    private CounterMessage payload;
    private SettingsProto extras;
    private ByteData unknownFields;

    private String name;

    private Item primaryItems;

    private Item secondaryItems;

    private ProtoList primaryList;

    private ProtoList secondaryList;

    static {
        ConfigMessage4 configMessage4 = new ConfigMessage4();
        DEFAULT_INSTANCE = configMessage4;
        // Registration happens in the static block, so BaseMessage knows the default before any
        // parseFrom call can run.
        BaseMessage.register(ConfigMessage4.class, configMessage4);
    }

    /**
     * The lists, name and unknown-field data start empty rather than null; the two Item fields
     * share one empty list instance, as do the two ProtoList fields.
     */
    public ConfigMessage4() {
        this.unknownFields = ByteData.EMPTY;
        EmptyProtoList emptyProtoList = EmptyProtoList.EMPTY;
        this.primaryItems = emptyProtoList;
        this.secondaryItems = emptyProtoList;
        ProtoList protoList = ProtoArrayList.EMPTY;
        this.primaryList = protoList;
        this.name = "";
        this.secondaryList = protoList;
    }

    public static ConfigMessage4 parseFrom(byte[] bArr, SingletonProvider singletonProvider) throws zzihu {
        // The whole array is parsed, using its full length; a null array throws
        // NullPointerException here.
        BaseMessage message = BaseMessage.parse(DEFAULT_INSTANCE, bArr, bArr.length, singletonProvider);
        BaseMessage.verify(message);
        return (ConfigMessage4) message;
    }

    // 2 yields the message layout, 3 a new instance, 4 a builder; anything else null.
    @Override
    public final Object dynamicMethod(int i, BaseMessage baseMessage) {
        // The switch compares the ordinal from ProtoUtil.toOrdinal, not the raw argument.
        switch (ProtoUtil.toOrdinal(i)) {
            case 2:
                Object[] objArr = {"", "", "", "", "", Item2.class, "", "", "", "", "", ""};
                ConfigMessage4 configMessage4 = DEFAULT_INSTANCE;
                return new RawMessageInfo2(configMessage4, "", objArr);
            case 3:
                return new ConfigMessage4();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}

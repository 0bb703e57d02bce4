/*
 * A lite protobuf message with five fields, whose shared default instance is built and registered
 * once when the class loads. dynamicMethod answers the runtime by ordinal. Ordinal 2 returns
 * schema info for the default instance, 3 a new empty message, 4 a builder seeded with the
 * default, and any other ordinal null.
 */
package unnamed;

public final class SettingsProto extends ProtoLiteMessageBase {
    private static final SettingsProto defaultInstance;
    // Fields are read and written through the message schema, not directly.
    private int bitField;
    private boolean enabled;
    private ff4 payload;
    private String text;
    private dg4 items;

    static {
        SettingsProto settingsProto = new SettingsProto();
        defaultInstance = settingsProto;
        // Registering under the class lets the runtime look this default up by class.
        ProtoLiteMessageBase.registerDefaultInstance(SettingsProto.class, settingsProto);
    }

    /**
     * Starts payload, text and items at non-null empty defaults, so a fresh message never holds
     * null there.
     */
    public SettingsProto() {
        ff4 byteString = ff4.b;
        this.payload = byteString;
        this.text = "";
        this.items = rg4.e;
    }

    @Override
    public final Object dynamicMethod(int methodIndex, ProtoLiteMessageBase protoLiteMessageBase) {
        int ordinal = ProtoUtil.toOrdinal(methodIndex);
        switch (ordinal) {
            case 2:
                Object[] objects = {"", "", "", "", ""};
                SettingsProto settingsProto = defaultInstance;
                return new RawMessageInfo2(settingsProto, "", objects);
            case 3:
                return new SettingsProto();
            case 4:
                return new SettingsProtoBuilder(defaultInstance);
            default:
                return null;
        }
    }
}

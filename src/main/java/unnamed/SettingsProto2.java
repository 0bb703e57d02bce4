/*
 * Protobuf message with three fields whose setters record each field they set as a bit in
 * presence: 1 for state, 2 for config and 4 for extras. Builders come from the registered default
 * instance. dynamicMethod answers the runtime's requests for schema info, a new instance or a
 * builder, and returns null for anything else. The static block creates and registers the default
 * instance when the class loads.
 */
package unnamed;

import java.util.Objects;

public final class SettingsProto2 extends GeneratedMessage {
    public static final int CONFIG_FIELD_NUMBER = 1;
    public static final int EXTRAS_FIELD_NUMBER = 2;
    public static final int STATE_FIELD_NUMBER = 3;
    private static final SettingsProto2 DEFAULT_INSTANCE;
    private int presence;
    private SettingsMessage4 config;
    private SettingsExtras extras;
    private int state;

    public SettingsProto2() {

    }

    public static SettingsProto2Builder newBuilder() {
        return (SettingsProto2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setConfig(SettingsMessage4 config) {
        // A null config throws NullPointerException before anything changes; setExtras below has
        // no such check.
        Objects.requireNonNull(config);
        this.config = config;
        presence |= 2;
    }

    public final void setExtras(SettingsExtras extras) {
        this.extras = extras;
        // Presence bits are combined with OR, so setting state and extras in either order leaves
        // presence at 5.
        presence |= 4;
    }

    public final void setState() {
        // Takes no argument and always stores 1.
        state = 1;
        presence |= 1;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage defaultInstance) {
        // Kind 2 gives schema info, kind 3 a fresh message, and kind 4 a builder bound to
        // DEFAULT_INSTANCE.
        int kind = ProtoUtil.ordinal(method);
        if (kind != 2) {
            if (kind != 3) {
                if (kind != 4) {
                    return null;
                }
                return new SettingsProto2Builder(DEFAULT_INSTANCE);
            }
            return new SettingsProto2();
        }
        Object[] objects = {"", "", EnumVerifiers.stateVerifier, "", ""};
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
    }

    static {
        SettingsProto2 instance = new SettingsProto2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(SettingsProto2.class, instance);
    }
}

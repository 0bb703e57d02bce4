/*
 * Lite message with one shared default instance, which is registered with LiteMessage when the
 * class loads, and read access to its enabled and mode fields.
 */
package unnamed;

public final class ConfigMessage7 extends LiteMessage {
    private static final ConfigMessage7 DEFAULT_INSTANCE;
    private boolean enabled_;
    private int bits_;
    private int mode_;

    public static ConfigMessage7 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ConfigMessage7 instance = new ConfigMessage7();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(ConfigMessage7.class, instance);
    }

    /**
     * Switches on method minus one. 1 yields the byte 1, 3 a schema info for the default instance,
     * 4 a new instance, 5 a builder and 6 the default instance. Any other number, 2 included,
     * reaches throw null, which raises a NullPointerException.
     */
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConfigMessage7();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }

    /**
     * Maps the stored mode to another number: 0 gives 2, 1 gives 3 and 2 gives 4. Anything else,
     * such as 7 or -1, gives 1.
     */
    public final int getModeValue() {
        switch (this.mode_) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            default:
                return 1;
        }
    }
}

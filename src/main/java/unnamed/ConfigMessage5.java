/*
 * A message type with a single label string. Its dynamicMethod answers numbered requests from the
 * message runtime. The static block builds the shared default instance, registers it, and those
 * answers then reuse it.
 */
package unnamed;

public final class ConfigMessage5 extends LiteMessage {
    private static final ConfigMessage5 DEFAULT_INSTANCE;
    private String label;
    private int bitField0_;

    public ConfigMessage5() {
        this.label = "";
    }

    @Override
    public final Object dynamicMethod(int variant) {
        // The switch runs on variant - 1. For example, variant 4 reaches case 3 and returns a new
        // instance, and variant 6 returns the shared default. Variant 2, like any unmatched
        // number, hits the default and throws NullPointerException through throw null.
        switch (variant - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] infoFields = new Object[]{"", ""};
                ConfigMessage5 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", infoFields);
            case 3:
                return new ConfigMessage5();
            case 4:
                return new ConfigMessage5Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        LiteMessage.registerDefault(ConfigMessage5.class, DEFAULT_INSTANCE = new ConfigMessage5());
    }
}

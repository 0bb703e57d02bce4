/*
 * Message type that registers its default instance with wf4 when the class loads. u maps op
 * through SwitchMaps and returns one of three things: schema info built on the default instance
 * (case 2), a fresh instance (case 3), or a MessageBuilder (case 4).
 */
package unnamed;

public final class MessageConfig extends wf4 {

    private static final MessageConfig DEFAULT_INSTANCE;

    private int bitField;

    private String label = "";

    private boolean enabled;

    private boolean active;

    static {
        MessageConfig defaultInstance = new MessageConfig();
        DEFAULT_INSTANCE = defaultInstance;
        wf4.s(
                MessageConfig.class,
                defaultInstance
        );
    }

    @Override
    public final Object u(int op, wf4 other) {
        // Every op that maps to any other case returns null.
        switch (SwitchMaps.ordinalOf(op)) {
            case 2:
                Object[] fields = new Object[]{"", "", "", ""};
                return new sg4(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new MessageConfig();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}

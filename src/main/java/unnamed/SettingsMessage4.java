/*
 * A protobuf-style message holding an enabled flag and a level, each with its own presence bit in
 * bitField. The static block creates the default instance and registers it before any use, and
 * newBuilder and dynamicMethod both build on that instance.
 */
package unnamed;

public final class SettingsMessage4 extends GeneratedMessage {
    private static final SettingsMessage4 DEFAULT_INSTANCE;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    private int bitField;
    private boolean enabled;
    private int level;

    static {
        SettingsMessage4 blankMessage = new SettingsMessage4();
        DEFAULT_INSTANCE = blankMessage;
        GeneratedMessage.registerDefaultInstance(SettingsMessage4.class, blankMessage);
    }

    public static SettingsMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage4Builder newBuilder() {
        return (SettingsMessage4Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setEnabled(boolean z) {
        // Bit 1 records that enabled was set, so an explicit false differs from unset.
        this.bitField |= 1;
        this.enabled = z;
    }

    @Override // unnamed.GeneratedMessage
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // An index of 2 returns the message info, 3 a new empty message and 4 a builder over the
        // default instance. Any other index returns null.
        int i1 = ProtoUtil.methodIndex(i) - 2;
        if (i1 != 0) {
            if (i1 != 1) {
                if (i1 != 2) {
                    return null;
                }
                return new SettingsMessage4Builder(DEFAULT_INSTANCE);
            }
            return new SettingsMessage4();
        }
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }

    public final void setLevel(int i) {
        this.bitField |= 2;
        // Bit 2 records that level was set, so a level of 0 can still count as present.
        this.level = i;
    }
}

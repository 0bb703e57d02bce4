/*
 * Message type built around one default instance registered with wf4.s at class load. Parsing and
 * builders both start from it, and u supplies schema info, new instances or builders on request.
 */
package unnamed;

public final class ProtoSettings extends wf4 {
    private static final ProtoSettings DEFAULT_INSTANCE;
    private int bitField0;
    private int version;
    private bb4 settings;

    public static ProtoSettings parseFrom(ff4 input, nf4 registry) {
        return (ProtoSettings) wf4.l(DEFAULT_INSTANCE, input, registry);
    }

    public static xa4 newBuilder() {
        return (xa4) DEFAULT_INSTANCE.o();
    }

    public final void setSettings(bb4 settingsData) {
        this.settings = settingsData;
        // Bit 0 of bitField0 marks settings as present, even when the value stored is null.
        this.bitField0 |= 1;
    }

    @Override
    public final Object u(int ordinal, wf4 message) {
        // Case 2 returns the message-info object, case 3 a blank message, case 4 a builder seeded
        // with the default instance, and any other case null.
        switch (uj.C(ordinal)) {
            case 2:
                return new sg4(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoSettings();
            case 4:
                return new xa4(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final int getVersion() {
        return this.version;
    }

    public final bb4 getSettings() {
        bb4 settingsData = this.settings;
        // Never hands out null for an unset field, substituting bb4.A() instead.
        return settingsData == null ? bb4.A() : settingsData;
    }

    static {
        ProtoSettings protoSettings = new ProtoSettings();
        DEFAULT_INSTANCE = protoSettings;
        wf4.s(ProtoSettings.class, protoSettings);
    }
}

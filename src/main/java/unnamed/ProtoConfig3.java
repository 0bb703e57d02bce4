/*
 * Protobuf-lite style message holding a version number, a byte payload and an optional settings
 * sub-message. A single default instance is created and registered when the class loads, and
 * newBuilder and invokeOperation both derive new objects from it.
 */
package unnamed;

import java.util.Objects;

public final class ProtoConfig3 extends GeneratedMessage {
    private static final ProtoConfig3 DEFAULT_INSTANCE;
    /**
     * Bit 1 records that settings was explicitly set; only setSettings sets it.
     */
    private int bitField0;
    private int version;
    /**
     * Never null: starts as EMPTY and setPayload rejects null with NullPointerException.
     */
    private ByteString payload = ByteString.EMPTY;
    private ConfigSettings settings;

    static {
        ProtoConfig3 protoConfig3 = new ProtoConfig3();
        DEFAULT_INSTANCE = protoConfig3;
        GeneratedMessage.registerDefaultInstance(ProtoConfig3.class, protoConfig3);
    }

    public static ProtoConfig3Builder newBuilder() {
        return (ProtoConfig3Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfig3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    public final void setSettings(ConfigSettings configSettings) {
        this.settings = configSettings;
        this.bitField0 |= 1;
    }

    public final void setPayload(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.payload = byteString;
    }

    @Override // unnamed.GeneratedMessage
    public final Object invokeOperation(int i, GeneratedMessage generatedMessage) {
        // Operation 2 yields message info, 3 a fresh instance, 4 a builder seeded with the default
        // instance; any other operation returns null.
        int operation = ProtoUtil.operationIndex(i);
        if (operation != 2) {
            return operation != 3 ? operation != 4 ? null : new ProtoConfig3Builder(DEFAULT_INSTANCE) : new ProtoConfig3();
        }
        Object[] objArr = {"", "", "", ""};
        ProtoConfig3 protoConfig3 = DEFAULT_INSTANCE;
        return new MessageInfo(protoConfig3, "", objArr);
    }

    public final int getVersion() {
        return this.version;
    }

    public final ConfigSettings getSettings() {
        ConfigSettings configSettings = this.settings;
        // Unset settings read as the ConfigSettings default instance instead of null.
        return configSettings == null ? ConfigSettings.getDefaultInstance() : configSettings;
    }
}

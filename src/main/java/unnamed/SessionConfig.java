/*
 * Message holding a version, an optional Config and six byte-string blobs. It is parsed from bytes
 * against the registered default instance or assembled through a SessionConfigBuilder.
 * dynamicMethod converts the request to an ordinal and returns schema info, a new instance or a
 * builder over the default. Config presence is tracked in bit 0 of bitField0_, which only
 * setConfig sets. Every blob starts as ImmutableBytes.EMPTY, and the blob setters reject null.
 */
package unnamed;

import java.util.Objects;

public final class SessionConfig extends MessageBase {
    public static final int INITIAL_VALUE;
    private static final SessionConfig DEFAULT_INSTANCE;

    private int bitField0_;

    private int version_;

    private Config config_;

    private ImmutableBytes primaryBlob_;

    private ImmutableBytes secondaryBlob_;

    private ImmutableBytes tertiaryBlob_;

    private ImmutableBytes quaternaryBlob_;

    private ImmutableBytes quinaryBlob_;

    private ImmutableBytes senaryBlob_;

    public static SessionConfig parseFrom(
            ImmutableBytes data,
            SingletonProvider registry) {
        // Parsing goes through MessageBase with the default instance as the prototype, so it
        // depends on the static block having run. The registry is passed through unchanged.
        return (SessionConfig) MessageBase.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static SessionConfigBuilder newBuilder() {
        // Each call asks the default instance for a builder and casts the result to
        // SessionConfigBuilder.
        return (SessionConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, MessageBase message) {
        // The raw method code is first mapped to an ordinal by JsonValues. Only ordinals 2, 3 and
        // 4 are handled; every other ordinal returns null.
        int i = JsonValues.ordinalOf(method);
        switch (i) {
            case 2:
                // Pairs the default instance with a descriptor string and nine schema entries.
                return new RawMessageInfo2(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] {
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                        }
                );
            case 3:
                return new SessionConfig();
            case 4:
                return new SessionConfigBuilder(SessionConfig.DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final int getVersion() {
        return version_;
    }

    public final Config getConfig() {
        Config result = config_;
        // An unset config reads as Config's default instance, not null, so this getter alone
        // cannot show whether it was set. Presence is recorded separately in bit 0 of bitField0_.
        return result == null ? Config.getDefaultInstance() : result;
    }

    public final ImmutableBytes getPrimaryBlob() {
        return primaryBlob_;
    }

    public final ImmutableBytes getSecondaryBlob() {
        return secondaryBlob_;
    }

    public final ImmutableBytes getTertiaryBlob() {
        return tertiaryBlob_;
    }

    public final ImmutableBytes getQuaternaryBlob() {
        return quaternaryBlob_;
    }

    public final ImmutableBytes getQuinaryBlob() {
        return quinaryBlob_;
    }

    public final ImmutableBytes getSenaryBlob() {
        return senaryBlob_;
    }

    public final void clearVersion(int version) {
        version_ = 0;
    }

    /**
     * Stores the config as given and sets bit 0 of bitField0_. If null is passed, the field holds
     * null and getConfig returns the default instance instead.
     */
    public final void setConfig(Config config) {
        config_ = config;
        bitField0_ |= 1;
    }

    public final void setPrimaryBlob(ByteStringLiteral value) {
        // Null is rejected with a NullPointerException before the field changes, so a failed call
        // keeps the previous blob.
        Objects.requireNonNull(value);
        primaryBlob_ = value;
    }

    public final void setSecondaryBlob(ByteStringLiteral value) {
        Objects.requireNonNull(value);
        secondaryBlob_ = value;
    }

    public final void setTertiaryBlob(ByteStringLiteral value) {
        Objects.requireNonNull(value);
        tertiaryBlob_ = value;
    }

    public final void setQuaternaryBlob(ByteStringLiteral value) {
        Objects.requireNonNull(value);
        quaternaryBlob_ = value;
    }

    public final void setQuinaryBlob(ByteStringLiteral value) {
        Objects.requireNonNull(value);
        quinaryBlob_ = value;
    }

    public final void setSenaryBlob(ByteStringLiteral value) {
        Objects.requireNonNull(value);
        senaryBlob_ = value;
    }

    public SessionConfig() {
        // All six blobs share the ImmutableBytes.EMPTY instance, held here as a ByteStringLiteral.
        ByteStringLiteral byteStringLiteral = ImmutableBytes.EMPTY;
        primaryBlob_ = byteStringLiteral;
        secondaryBlob_ = byteStringLiteral;
        tertiaryBlob_ = byteStringLiteral;
        quaternaryBlob_ = byteStringLiteral;
        quinaryBlob_ = byteStringLiteral;
        senaryBlob_ = byteStringLiteral;
    }

    static {
        // The default instance is built and registered when the class loads, before parseFrom or
        // newBuilder can use it.
        INITIAL_VALUE = 0;
        SessionConfig defaultInstance = new SessionConfig();
        DEFAULT_INSTANCE = defaultInstance;
        MessageBase.registerDefaultInstance(SessionConfig.class, defaultInstance);
    }
}

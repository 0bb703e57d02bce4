/*
 * A message holding a status, an optional TransportHeaders header and six byte-string fields.
 * Static entry points parse one from a ByteString or start a builder, and both work from the
 * default instance made in the static block. Bit 0 of bitField records whether the header is set.
 * The byte fields start as ByteString.EMPTY and their setters reject null. invokeMethod serves the
 * message runtime by ordinal: message info, a new instance, or a builder.
 */
package unnamed;

import java.util.Objects;

public final class SettingsMessage3 extends GeneratedMessage {
    public static final int DEFAULT_VALUE;
    private static final SettingsMessage3 DEFAULT_INSTANCE;
    private int bitField;
    private int status_;
    private TransportHeaders header;
    private ByteString keyBytes_;
    private ByteString valueBytes_;
    private ByteString signatureBytes_;
    private ByteString nonceBytes_;
    private ByteString saltBytes_;
    private ByteString ivBytes_;

    public SettingsMessage3() {
        // All six fields share the one EMPTY constant, so a fresh message reports empty bytes, not
        // null.
        ByteStringLiteral empty = ByteString.EMPTY;
        this.keyBytes_ = empty;
        this.valueBytes_ = empty;
        this.signatureBytes_ = empty;
        this.nonceBytes_ = empty;
        this.saltBytes_ = empty;
        this.ivBytes_ = empty;
    }

    /**
     * Uses DEFAULT_INSTANCE as the prototype that GeneratedMessage.parseMessage works from. It is
     * set in the static block, so it exists before any call can reach this method.
     */
    public static SettingsMessage3 parseFrom(ByteString data, ExtensionRegistry registry) {
        return (SettingsMessage3) GeneratedMessage.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    public static SettingsMessage3Builder newBuilder() {
        // createBuilder runs on the shared default instance, and its result is cast to the
        // concrete builder type.
        return (SettingsMessage3Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final ByteString getKeyBytes() {
        return keyBytes_;
    }

    public final ByteString getValueBytes() {
        return valueBytes_;
    }

    public final ByteString getSignatureBytes() {
        return signatureBytes_;
    }

    public final ByteString getNonceBytes() {
        return nonceBytes_;
    }

    public final ByteString getSaltBytes() {
        return saltBytes_;
    }

    public final ByteString getIvBytes() {
        return ivBytes_;
    }

    // The argument is ignored; the status is always reset to 0.
    public final void setStatus(int status) {
        status_ = 0;
    }

    public final void setHeader(TransportHeaders header) {
        this.header = header;
        // Bit 0 marks the header as set, and the other bits of bitField keep their values.
        bitField |= 1;
    }

    public final void setKeyBytes(ByteStringLiteral keyBytes) {
        // Null throws NullPointerException before the field changes, which keeps the byte fields
        // non-null. setHeader has no such check.
        Objects.requireNonNull(keyBytes);
        this.keyBytes_ = keyBytes;
    }

    public final void setValueBytes(ByteStringLiteral valueBytes) {
        Objects.requireNonNull(valueBytes);
        this.valueBytes_ = valueBytes;
    }

    public final void setSignatureBytes(ByteStringLiteral signatureBytes) {
        Objects.requireNonNull(signatureBytes);
        this.signatureBytes_ = signatureBytes;
    }

    public final void setNonceBytes(ByteStringLiteral nonceBytes) {
        Objects.requireNonNull(nonceBytes);
        this.nonceBytes_ = nonceBytes;
    }

    public final void setSaltBytes(ByteStringLiteral saltBytes) {
        Objects.requireNonNull(saltBytes);
        this.saltBytes_ = saltBytes;
    }

    public final void setIvBytes(ByteStringLiteral ivBytes) {
        Objects.requireNonNull(ivBytes);
        this.ivBytes_ = ivBytes;
    }

    @Override
    public final Object invokeMethod(int method, GeneratedMessage instance) {
        switch (ProtoUtil.ordinalOf(method)) {
            case 2:
                // Nine info entries are passed along with the default instance.
                Object[] infoFields = new Object[]{"", "", "", "", "", "", "", "", ""};
                SettingsMessage3 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", infoFields);
            case 3:
                return new SettingsMessage3();
            case 4:
                return new SettingsMessage3Builder(DEFAULT_INSTANCE);
            case 5:
            default:
                return null;
        }
    }

    public final int getStatus() {
        return status_;
    }

    public final TransportHeaders getHeader() {
        TransportHeaders header = this.header;
        // An unset header reads as TransportHeaders' default instance instead of null.
        return header == null ? TransportHeaders.getDefaultInstance() : header;
    }

    static {
        // DEFAULT_VALUE is fixed at 0 before the default instance is built and registered.
        DEFAULT_VALUE = 0;
        GeneratedMessage.registerDefaultInstance(SettingsMessage3.class, DEFAULT_INSTANCE = new SettingsMessage3());
    }
}

/*
 * Protobuf-lite message with an optional nested params field, two byte-sequence fields and an int,
 * whose default instance is registered when the class loads. Setters change the instance directly,
 * and setNested also records in bit 0 of bitField that the field was set. dynamicMethod supplies
 * the schema info, new instances and builders that LiteMessageBase dispatches to. parseFrom and
 * newBuilder both start from the shared default instance.
 */
package unnamed;

import java.util.Objects;

public final class MessageRecord extends LiteMessageBase {
    public static final int DEFAULT_TAG = 0;
    /**
     * Created before the static block registers it; parseFrom, newBuilder and getDefaultInstance
     * all share this one object.
     */
    private static final MessageRecord defaultInstance = new MessageRecord();
    private NestedParams nested_;
    private int bitField;
    /**
     * Both byte fields start at ByteSequence.EMPTY and their setters reject null, so the two
     * getters never return null.
     */
    private ByteSequence primaryBytes = ByteSequence.EMPTY;
    private ByteSequence secondaryBytes = ByteSequence.EMPTY;

    private int sizeValue;

    static {
        LiteMessageBase.registerDefaultInstance(MessageRecord.class, defaultInstance);
    }


    public final ByteSequence getPrimaryBytes() {
        return primaryBytes;
    }

    public final ByteSequence getSecondaryBytes() {
        return secondaryBytes;
    }

    public MessageRecord() {
    }

    public final void setNested(NestedParams nested1) {
        nested_ = nested1;
        // Bit 0 is set here and never cleared in this class.
        bitField = bitField | 1;
    }

    public final void setPrimaryBytes(LiteralBytes byteString1) {
        Objects.requireNonNull(byteString1);
        primaryBytes = byteString1;
    }

    public final void setSecondaryBytes(LiteralBytes byteString1) {
        Objects.requireNonNull(byteString1);
        secondaryBytes = byteString1;
    }

    @Override
    public final Object dynamicMethod(int m, LiteMessageBase message) {
        // The method code is first mapped to an ordinal: 2 yields schema info, 3 a fresh message,
        // 4 a builder on the default instance, and anything else null.
        switch (ProtoUtil.methodOrdinal(m)) {
            case 2:
                Object[] fieldInfo = new Object[]{"", "", "", "", ""};
                return new MessageSchemaInfo(defaultInstance, "", fieldInfo);
            case 3:
                return new MessageRecord();
            case 4:
                return new MessageRecordBuilder(defaultInstance);
            default:
                return null;
        }
    }

    public static MessageRecord parseFrom(ByteSequence r, ExtensionLookup extensionRegistry) {
        return (MessageRecord) LiteMessageBase.parseFrom(defaultInstance, r, extensionRegistry);
    }

    public final int getSizeValue() {
        return this.sizeValue;
    }

    public static MessageRecordBuilder newBuilder() {
        return (MessageRecordBuilder) defaultInstance.createBuilder();
    }

    public static MessageRecord getDefaultInstance() {
        return defaultInstance;
    }

    public final NestedParams getNested() {
        NestedParams nested1 = nested_;
        // An unset nested field reads as NestedParams' default instance instead of null.
        return nested1 == null ? NestedParams.getDefaultInstance() : nested1;
    }
}

/*
 * Protobuf-lite style message holding a nested settings record, a byte block and a count, with a
 * presence bit for the nested record. A shared default instance, registered at class load, backs
 * newBuilder, parseFrom and the dynamicMethod dispatch through which the base class creates
 * instances, builders and field metadata.
 */
package unnamed;

import java.util.Objects;

public final class ConfigMessage6 extends ProtoMessageBase {
    public static final int DEFAULT_VALUE;
    private static final ConfigMessage6 DEFAULT_INSTANCE;
    private int bitField;
    private ByteBlock extra = ByteBlock.empty;
    private MessageRecord nestedSettings;
    private int count;

    static {
        DEFAULT_VALUE = 0;
        DEFAULT_INSTANCE = new ConfigMessage6();
        // Registration runs in the static block at class load, so it is in place before newBuilder
        // or parseFrom can use DEFAULT_INSTANCE.
        ProtoMessageBase.registerDefaultInstance(ConfigMessage6.class, DEFAULT_INSTANCE);
    }

    public static SettingsBuilder2 newBuilder() {
        return (SettingsBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage6 parseFrom(
            final ByteBlock data,
            final SingletonProvider extensionRegistry) {
        return (ConfigMessage6) parse(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
	public final Object dynamicMethod(
            int method,
            ProtoMessageBase arg) {
		// Index 3 makes a new empty message, 2 returns field metadata built on the default
		// instance, 4 returns a builder, and every other index returns null.
		final int methodIndex = Utils.methodIndex(method);
		if(methodIndex == 3) {
			return new ConfigMessage6();
		} else if(methodIndex == 2) {
			final Object[] fieldNames = new Object[]{
					"",
					"",
					"",
					"",
			};
			return new RawMessageInfo2(DEFAULT_INSTANCE, "", fieldNames);
		} else {
			return methodIndex == 4?new SettingsBuilder2(DEFAULT_INSTANCE):null;
		}
    }

    public final void setNestedSettings(MessageRecord value) {
        this.nestedSettings = value;
        // Bit 1 of bitField records that the nested record was explicitly set.
        this.bitField |= 1;
    }

    public final MessageRecord getNestedSettings() {
        MessageRecord settings = this.nestedSettings;
        if(settings == null) {
			// An unset record reads as the shared default instance instead of null.
			settings = MessageRecord.getDefaultInstance();
		}
        return settings;
    }

    public final int getCount() {
        return this.count;
    }
	
	public final void setExtra(ByteBlock value) {
        // A null value throws NullPointerException and leaves extra unchanged.
        Objects.requireNonNull(value);
        this.extra = value;
    }

    public final ByteBlock getExtra() {
        return this.extra;
    }
}

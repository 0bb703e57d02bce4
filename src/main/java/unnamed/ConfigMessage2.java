/*
 * Defines a lite message with one config field. It registers a shared default instance when the
 * class loads, and dynamicMethod uses that default to create builders, new instances or message
 * info.
 */
package unnamed;

/**
 * Lite message holding a {@link ConfigData}.
 */
public final class ConfigMessage2 extends MessageBase
{
	/** Default instance of this message. */
	private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();

	/** Config */
	private ConfigData config;
	public ConfigMessage2()
	{
	}
	private int bitField0;

	public static ConfigBuilder newBuilder()
	{
		return (ConfigBuilder)DEFAULT_INSTANCE.createBuilder();
	}

	static
	{
		MessageBase.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
	}

	@Override
	public final Object dynamicMethod(final int methodToInvoke, final MessageBase arg)
	{
		// Codes other than 4, 3 and 2 fall through to null.
		switch (ProtoUtil.getCode(methodToInvoke))
		{
			case 4:
				return new ConfigBuilder(DEFAULT_INSTANCE);
			case 3:
				return new ConfigMessage2();
			case 2:
				final Object[] objects = new Object[] {"", ""};
				return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
		}
		return null;
	}

	public final void setConfig(ConfigData proto) {
		this.config = proto;
		// Bit 0 marks the config field as set.
		bitField0 |= 1;
	}
}

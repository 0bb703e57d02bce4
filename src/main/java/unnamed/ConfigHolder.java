package unnamed;

/**
 * Holds a {@link ConfigSource}.
 */
public final class ConfigHolder
{
	public final ConfigSource delegate;

	public ConfigHolder(final ConfigSource store)
	{
		this.delegate = store;
	}
}

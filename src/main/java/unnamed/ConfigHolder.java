package unnamed;

/**
 * Holds a {@link ConfigSource}.
 */
public final class ConfigHolder extends AbstractParcelable
{
	public final ConfigSource delegate;

	/** Set to 1 when the schema it was checked against has no record. */
	public int state;

	public ConfigHolder(final ConfigSource store)
	{
		this.delegate = store;
	}

	@Override
	public void writeToParcel(final android.os.Parcel dest, final int flags)
	{
		dest.writeStrongBinder(this.delegate != null ? this.delegate.asBinder() : null);
	}
}

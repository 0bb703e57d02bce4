package unnamed;

/** {@link AbstractCachedSet} built from a {@link ProtoLiteBase}. */
public final class CachedSetWrapper extends AbstractCachedSet
{
	/**
	 * Creates a new instance.
	 */
	public CachedSetWrapper(ProtoLiteBase set)
	{
		super(set);
	}
}

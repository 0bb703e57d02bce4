package unnamed;

import java.util.Map;

/**
 * {@link AbstractMapBase} with a static {@link EmptyMapHolder#EMPTY} instance.
 */
public final class EmptyMapHolder extends AbstractMapBase
{
	/** An empty {@link EmptyMapHolder}. */
	public static final EmptyMapHolder EMPTY = new EmptyMapHolder(Reply.EMPTY, 0);

	/**
	 * Creates a new instance.
	 */
	public EmptyMapHolder(final Reply descriptor, final int size)
	{
		super(descriptor, size);
	}

	@Override
	public Map getMap()
	{
		return map;
	}
}

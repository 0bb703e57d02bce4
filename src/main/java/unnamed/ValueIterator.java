package unnamed;

import java.util.Iterator;
import java.util.Map;

/** {@link Iterator} that maps the elements of another {@link Iterator}, by default {@link Map.Entry}s to their values. */
public abstract class ValueIterator implements Iterator
{
	/** The Iterator to iterate over. */
	public final Iterator source;

	/**
	 * Creates a new instance.
	 *
	 * @param source the {@link Iterator} to iterate over
	 */
	public ValueIterator(final Iterator source)
	{
		source.getClass();
		this.source = source;
	}

	public Object transform(final Object object)
	{
		return ((Map.Entry)object).getValue();
	}

	@Override
	public final boolean hasNext()
	{
		return source.hasNext();
	}

	@Override
	public final Object next()
	{
		return transform(source.next());
	}

	@Override
	public final void remove()
	{
		source.remove();
	}
}

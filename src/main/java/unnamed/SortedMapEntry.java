package unnamed;

import java.util.Map;

/**
 * A {@link Map.Entry} within a {@link SortedMapOwner}.
 */
public final class SortedMapEntry<K extends Comparable<K>> implements Map.Entry<K, Object>, Comparable<SortedMapEntry<K>>
{
	/** The associated {@link SortedMapOwner}. */
	public final SortedMapOwner owner;

	/** The entry's key. */
	public final K key;

	/** The entry's value. */
	public Object value;

	/**
	 * Creates a new instance.
	 *
	 * @param owner the {@link SortedMapOwner} the entry belongs to
	 * @param key the entry's key
	 * @param value the entry's value
	 */
	public SortedMapEntry(final SortedMapOwner owner, final K key, final Object value)
	{
		this.owner = owner;
		this.key = key;
		this.value = value;
	}

	@Override
	public int compareTo(final SortedMapEntry<K> entry)
	{
		return key.compareTo(entry.key);
	}

	@Override
	public boolean equals(final Object otherObject)
	{
		if (otherObject == this) return true;

		if (otherObject instanceof Map.Entry<?, ?>)
		{
			final Map.Entry<?, ?> entry = (Map.Entry<?, ?>)otherObject;

			final Object otherKey = entry.getKey();
			final K key = this.key;
			if ((key == null) ? (otherKey == null) : (key.equals(otherKey)))
			{
				final Object value = this.value, otherValue = entry.getValue();
				if ((value == null) ? (otherValue == null) : value.equals(otherValue))
					return true;
			}
		}
		return false;
	}

	@Override
	public K getKey()
	{
		return key;
	}

	@Override
	public Object getValue()
	{
		return value;
	}

	@Override
	public int hashCode()
	{
		final K key = this.key;
		final int hash = (key == null) ? 0 : key.hashCode();
		final Object value = this.value;
		return hash ^ ((value == null) ? 0 : value.hashCode());
	}

	@Override
	public Object setValue(final Object value)
	{
		owner.checkMutable();
		final Object previousValue = this.value;
		this.value = value;
		return previousValue;
	}

	@Override
	public String toString()
	{
		return ProtoUtil.join(String.valueOf(key), "=", String.valueOf(value));
	}
}

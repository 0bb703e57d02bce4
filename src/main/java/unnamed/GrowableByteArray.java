package unnamed;

import java.util.Arrays;

/**
 * Collects bytes into an array that at least doubles its size when it grows.
 */
public final class GrowableByteArray extends CapacityChecker
{

	/** Buffer used for collecting data. */
	public byte[] buffer;

	/** Current buffer size. */
	public int size;

	@Override
	public final Object build()
	{
		final byte[] data = Arrays.copyOf(buffer, size);
		return new ByteArrayWrapper(data);
	}

	@Override
	public final void ensureCapacity(final int minCapacity)
	{
		byte[] buffer = this.buffer;
		if (buffer.length < minCapacity)
		{
			final int newCapacity = buffer.length << 1;
			buffer = Arrays.copyOf(buffer, (minCapacity < newCapacity) ? newCapacity : minCapacity);
			this.buffer = buffer;
		}
	}

	@Override
	public final int size()
	{
		return size;
	}
}

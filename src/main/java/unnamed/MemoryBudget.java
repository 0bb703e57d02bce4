package unnamed;

/** Global memory budget limiting concurrent allocations. */
public abstract class MemoryBudget
{
	/** Maximum total bytes that can be in use: a quarter of the heap, clamped to 16..128 MiB. */
	public static final long maxBytes =
			RangeMath.clamp(Runtime.getRuntime().maxMemory() / 4, 16 * 1024 * 1024, 128 * 1024 * 1024);

	/** Used bytes. */
	public static long usedBytes;

	/** Lock used for {@link #reserve(long)}. */
	public static final Object lock = new Object();

	/**
	 * Reserves memory, waiting at most 250 ms for the budget to allow it.
	 *
	 * @param bytes number of bytes to reserve
	 * @throws InterruptedException if the current thread is interrupted while waiting
	 */
	@SuppressWarnings("BusyWait")
	public static void reserve(final long bytes) throws InterruptedException
	{
		synchronized (lock)
		{
			final long deadline = System.nanoTime() + 250000000L;
			while (usedBytes > 0 && usedBytes + bytes > maxBytes)
			{
				final long millisRemaining=  (deadline - System.nanoTime()) / 1000000L;
				if (millisRemaining <= 0)
					break;
				lock.wait(millisRemaining);
			}
			usedBytes += bytes;
		}
	}
}

package unnamed;

/** Abstraction for a function with zero parameters returning a value. */
public interface ValueSource
{
	/**
	 * Supplies a value.
	 *
	 * @return the supplied value
	 */
	Object get();
}

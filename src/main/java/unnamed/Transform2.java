package unnamed;

/** A function which transforms an object into another. */
public interface Transform2
{
	/**
	 * Transforms an object into another.
	 *
	 * @param value the value to transform
	 * @return the transformed value
	 */
	Object apply(Object value);
}

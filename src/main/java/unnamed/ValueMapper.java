package unnamed;

/**
 * Single-method mapping from one object to another, usable as a lambda.
 */
public interface ValueMapper {
	Object apply(Object value);
}

package unnamed;

/**
 * Immutable holder for one value reference, set once at construction.
 */
public final class ObjectHolder {
	public final ValueObject value;

	public ObjectHolder(ValueObject value) {
		super();
		this.value = value;
	}
}

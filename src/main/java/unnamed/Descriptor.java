package unnamed;

/**
 * Named entry holding either a {@link String} value or a
 * {@link DescriptorPayload}.
 */
public final class Descriptor
{
	/** The payload, or {@code null} for an entry with a {@link String} value. */
	public final DescriptorPayload payload;

	/** {@link Descriptor}'s name. */
	public final String name;

	/** {@link Descriptor}'s value, or {@code null} for an entry with a payload. */
	public final String value;

	/**
	 * Creates a new instance with {@link String} value.
	 *
	 * @param name  the {@link Descriptor}'s name
	 * @param value the {@link Descriptor}'s value
	 */
	public Descriptor(final String name, final String value)
	{
		this.kind = 1;
		this.name = name;
		this.value = value;
		this.payload = null;
	}

	/**
	 * Creates a new instance with a {@link DescriptorPayload}.
	 *
	 * @param name       the {@link Descriptor}'s name
	 * @param descriptor the payload
	 */
	public Descriptor(final String name, final DescriptorPayload descriptor)
	{
		this.kind = 2;
		this.name = name;
		this.value = null;
		this.payload = descriptor;
	}

	/** 1 for an entry with a {@link String} value, 2 for an entry with a payload. */
	public final byte kind;
}

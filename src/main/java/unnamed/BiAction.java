package unnamed;

/**
 * A {@link FieldWriter} which populates {@link ResultHolder}s.
 */
public final class BiAction implements FieldWriter
{
	/** The kind of object expected as the second argument. */
	public final byte kind;

	/** The {@link ResultHolder} that the first argument will be written to. */
	public final ValueRef first;

	/** The {@link ResultHolder} that the second argument will be written to. */
	public final ValueRef second;

	/** The {@link CompletionHolder} that will be signaled. */
	public final BooleanBox flag;

	/**
	 * Creates a new instance.
	 *
	 * @param value The {@link ResultHolder} that the first argument will be written to
	 * @param result The {@link ResultHolder} that the second argument will be written to
	 * @param flag The {@link CompletionHolder} that will be signaled
	 * @param kind the kind of object expected as the second argument
	 */
	public BiAction(final ValueRef value, final ValueRef result,
					 final BooleanBox flag, final byte kind)
	{
		this.kind = kind;
		this.first = value;
		this.second = result;
		this.flag = flag;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object invoke(final Object result1, final Object result3)
	{
		final kotlin.Unit unit = Constants.UNIT;

		byte kind = this.kind;
		final BooleanBox flag = this.flag;
		final ValueRef second = this.second;
		final ValueRef first = this.first;
		final OperationStatus receiver = (OperationStatus) result1;
		switch (kind)
		{
			case 0:
				final ModCountArrayList list = (ModCountArrayList) result3;
				first.value = receiver;
				second.value = list;
				flag.value = true;
				return unit;
			case 1:
				final VersionEntry payload =
						(VersionEntry) result3;
				first.value = receiver;
				second.value = payload;
				flag.value = true;
				return unit;
			default:
				final VersionEntry otherPayload =
						(VersionEntry) result3;
				first.value = receiver;
				second.value = otherPayload;
				flag.value = true;
				return unit;
		}
	}
}

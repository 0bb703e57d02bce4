package unnamed;

/**
 * A {@link FieldWriter} which populates {@link ResultHolder}s.
 */
public final class BiAction implements FieldWriter
{
	/** The kind of object expected as the second argument. */
	public final byte kind;

	/** The {@link ResultHolder} that the first argument will be written to. */
	public final ResultHolder first;

	/** The {@link ResultHolder} that the second argument will be written to. */
	public final ResultHolder second;

	/** The {@link CompletionHolder} that will be signaled. */
	public final CompletionHolder flag;

	/**
	 * Creates a new instance.
	 *
	 * @param value The {@link ResultHolder} that the first argument will be written to
	 * @param result The {@link ResultHolder} that the second argument will be written to
	 * @param flag The {@link CompletionHolder} that will be signaled
	 * @param kind the kind of object expected as the second argument
	 */
	public BiAction(final ResultHolder value, final ResultHolder result,
					 final CompletionHolder flag, final byte kind)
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
		final Constants unit = Constants.UNIT;

		byte kind = this.kind;
		final CompletionHolder flag = this.flag;
		final ResultHolder second = this.second;
		final ResultHolder first = this.first;
		final Receiver receiver = (Receiver) result1;
		switch (kind)
		{
			case 0:
				final ModCountArrayList list = (ModCountArrayList) result3;
				first.value = receiver;
				second.value = list;
				flag.complete = true;
				return unit;
			case 1:
				final Payload payload =
						(Payload) result3;
				first.value = receiver;
				second.value = payload;
				flag.complete = true;
				return unit;
			default:
				final Payload otherPayload =
						(Payload) result3;
				first.value = receiver;
				second.value = otherPayload;
				flag.complete = true;
				return unit;
		}
	}
}

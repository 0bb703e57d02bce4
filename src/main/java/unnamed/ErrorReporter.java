package unnamed;

/**
 * Forwards ad events to an {@link ErrorChannel}, preferring the {@link AdData}
 * stored in the {@link AdConfig} over the reported one.
 */
public final class ErrorReporter implements AdEventListener2
{
	/**
	 * Creates an instance.
	 *
	 * @param exchange the {@link ErrorChannel} to dispatch to
	 * @param responseData the {@link AdConfig} providing the error, tag and message
	 */
	public ErrorReporter(final ErrorChannel exchange, final AdConfig responseData)
	{
		this.owner = exchange;
		error = responseData.error;
		tag = responseData.tag;
		message = responseData.message;
	}

	@Override
	public void onEvent(final AdData payload)
	{

		final AdData error = this.error;
		final AdData ad = (error != null) ? error : payload;
		final String message = (ad != null) ? ad.message : "";
		final int code = (ad != null) ? ad.code : 1;
		final RewardItem rewardItem = new RewardItem(message, code);

		ItemSet set = owner;
		set.dispatch(new ParseHandlers(rewardItem, tag, this.message, (byte)15));
	}

	@Override
	public void onPause()
	{
		owner.dispatch(RequestFlags.CHANNEL_PAUSE);
	}

	@Override
	public void onResume()
	{
		owner.dispatch(AdErrorCode.CHANNEL_RESUME);
	}

	/** Replacement {@link AdData}, may be {@code null}. */
	public final AdData error;

	/** The {@link ErrorChannel} events are dispatched to. */
	public final ErrorChannel owner;

	/** Message string stored in the {@link AdConfig}. */
	public final String message;

	/** Tag string stored in the {@link AdConfig}. */
	public final String tag;
}

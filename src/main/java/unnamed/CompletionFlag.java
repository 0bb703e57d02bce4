package unnamed;

/** {@link AbstractCompletionState} that completes with the sentinel value. */
public final class CompletionFlag extends AbstractCompletionState
{
	public final boolean tryComplete(final Object value)
	{
		if (helper.casValue(this, null, SENTINEL))
		{
			signalWaiters(this);
			return true;
		}
		return false;
	}
}

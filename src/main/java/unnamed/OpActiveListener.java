package unnamed;

import android.app.AppOpsManager;

/** Records on a tracker when an app op becomes active and how long it stayed active. */
public final class OpActiveListener implements AppOpsManager.OnOpActiveChangedListener
{
	/**
	 * Creates a new instance.
	 *
	 * @param value the tracker to update
	 * @param mode 0 for an {@link ActiveTimer}, otherwise an {@link ActiveTracker}
	 */
	public OpActiveListener(final Object value, byte mode)
	{
		this.mode = mode;
		target = value;
	}

	@Override
	public void onOpActiveChanged(final String op, final int uid, final String packageName, final boolean active)
	{

		final Object value = target;
		if (mode != 0)
		{
			final ActiveTracker activeTracker = (ActiveTracker)value;
			synchronized (activeTracker)
			{
				if (active)
				{
					activeTracker.startMillis = System.currentTimeMillis();
					activeTracker.active = true;
				}
				else
				{
					final long stopTimeMillis = System.currentTimeMillis();
					final long startTimeMillis = activeTracker.lastStartMillis;
					if (startTimeMillis > 0L && stopTimeMillis >= startTimeMillis)
						activeTracker.durationMillis = stopTimeMillis - startTimeMillis;
					activeTracker.active = false;
				}
			}
		}
		else
		{
			final ActiveTimer activeTimer = (ActiveTimer)value;
			if (active)
			{
				activeTimer.startMillis = System.currentTimeMillis();
				activeTimer.active = true;
			}
			else
			{
				final long stopTimeMillis = System.currentTimeMillis();
				final long startTimeMillis = activeTimer.lastStartMillis;
				if (startTimeMillis > 0L && stopTimeMillis >= startTimeMillis)
					activeTimer.durationMillis = stopTimeMillis - startTimeMillis;
				activeTimer.active = false;
			}
		}
	}

	/** The tracker to update. */
	public final Object target;

	/** Selects the type of {@link #target}. */
	public final byte mode;
}

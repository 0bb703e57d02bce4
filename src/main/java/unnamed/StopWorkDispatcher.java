/*
 * Turns each work-finished callback into a StopWorkRunnable and hands it to the executor instead
 * of running it inline. The database, processor and config captured at construction are reused for
 * every callback.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class StopWorkDispatcher implements WorkFinishedListener {
	public final TaskExecutor executor;
	public final WorkDatabase workDatabase;
	public final Processor processor;
	/**
	 * Holds the WorkConfig passed to the constructor as config.
	 */
	public final WorkConfig listener;

	public StopWorkDispatcher(TaskExecutor executor, WorkDatabase workDatabase, Processor processor, WorkConfig config) {
		this.executor = executor;
		this.workDatabase = workDatabase;
		this.processor = processor;
		this.listener = config;
	}

	@Override
	public final void onWorkFinished(WorkGenerationalId workGenerationalId, boolean needsReschedule) {
		// A new runnable is built for each callback, carrying that callback's generational id.
		StopWorkRunnable runnable = new StopWorkRunnable(workDatabase, workGenerationalId, processor, listener, (byte)6);
		this.executor.execute(runnable);
	}
}

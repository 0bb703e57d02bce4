package unnamed;

import java.util.concurrent.Executor;

/** A node in the singly-linked list of listener-executor pairs. */
public final class ListenerNode
{
	/** Node with neither task nor executor. */
	public static final ListenerNode EMPTY = new ListenerNode(null, null);

	/** The task to run. */
	public final Runnable task;

	/** The executor to run the task on. */
	public final Executor executor;

	/**
	 * Creates a new instance.
	 *
	 * @param task the task to run
	 * @param executor the executor to run the task on
	 */
	public ListenerNode(final Runnable task, final Executor executor)
	{
		this.task = task;
		this.executor = executor;
	}

	/** The next node in the singly-linked list. */
	public ListenerNode next;
}

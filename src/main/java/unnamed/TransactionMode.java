package unnamed;

/** The mode of a SQLite transaction. */
public enum TransactionMode
{
	/** Deferred */
	DEFERRED,

	/** Immediate */
	IMMEDIATE,

	/** Exclusive */
	EXCLUSIVE;

	/** Creates an instance. */
	TransactionMode()
	{
	}
}

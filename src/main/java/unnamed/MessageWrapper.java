package unnamed;

public final class MessageWrapper extends GeneratedBuilderBase {
	/**
	 * Builder whose only work is passing the given message to its base.
	 */
	public MessageWrapper(wf4 message) {
		super(message);
	}
}

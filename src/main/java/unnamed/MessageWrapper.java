package unnamed;

public final class MessageWrapper extends GeneratedBuilderBase {
	public MessageWrapper(GeneratedMessage message) {
		super(message);
	}
}

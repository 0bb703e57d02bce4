package unnamed;

public final class GeneratedMessageBuilder extends tf4 {
	public GeneratedMessageBuilder(final wf4 message) {
		super(message);
	}
}

package unnamed;

public final class WrappedMessage extends GeneratedBuilderBase {
    public WrappedMessage(LiteMessageBase generatedMessage) {
        super(generatedMessage);
    }
}

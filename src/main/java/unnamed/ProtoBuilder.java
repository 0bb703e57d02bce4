package unnamed;

public final class ProtoBuilder extends GeneratedBuilderBase {
    public ProtoBuilder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}

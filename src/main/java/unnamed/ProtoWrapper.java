package unnamed;

public final class ProtoWrapper extends GeneratedBuilderBase {
    
    public ProtoWrapper(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}

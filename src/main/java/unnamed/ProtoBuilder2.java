package unnamed;

public final class ProtoBuilder2 extends GeneratedBuilderBase {
    public ProtoBuilder2(ProtoMessageBase message) {
        super(message);
    }
}

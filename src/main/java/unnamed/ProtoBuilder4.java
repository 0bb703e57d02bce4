package unnamed;

public final class ProtoBuilder4 extends GeneratedBuilderBase {
    public ProtoBuilder4(GeneratedMessage messagetype) {
        super(messagetype);
    }
}

package unnamed;

public final class ConfigMessageBuilder extends GeneratedBuilderBase {
    public ConfigMessageBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}

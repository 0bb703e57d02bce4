/*
 * Builder step that sets a ResultMessage's config from a SettingsMessage.
 */
package unnamed;

public final class SetRequestAction extends GeneratedBuilderBase {
    public final void submit(SettingsMessage settings) {
        copyOnWrite();
        // The builder's instance must be a ResultMessage, or this cast throws.
        ResultMessage message = (ResultMessage) instance;
        message.setConfig(settings);
    }

    public SetRequestAction(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}

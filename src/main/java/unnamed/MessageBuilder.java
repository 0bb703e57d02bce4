/*
 * Builder for wf4 messages; all behaviour comes from GeneratedBuilderBase.
 */
package unnamed;

public final class MessageBuilder extends GeneratedBuilderBase {
    public MessageBuilder(wf4 message) {
        super(message);
    }
}

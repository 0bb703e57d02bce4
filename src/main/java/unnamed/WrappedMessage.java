/*
 * Builder that hands its wf4 message straight to GeneratedBuilderBase and adds nothing else.
 */
package unnamed;

public final class WrappedMessage extends GeneratedBuilderBase {
    public WrappedMessage(wf4 generatedMessage) {
        super(generatedMessage);
    }
}

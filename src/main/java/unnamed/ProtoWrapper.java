/*
 * Thin builder subclass that passes its wf4 message straight to GeneratedBuilderBase and adds
 * nothing else.
 */
package unnamed;

public final class ProtoWrapper extends GeneratedBuilderBase {
    
    public ProtoWrapper(wf4 generatedMessage) {
        super(generatedMessage);
    }
}

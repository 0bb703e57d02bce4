/*
 * Builder that only hands its message to the GeneratedBuilderBase constructor.
 */
package unnamed;

public final class ProtoBuilder extends GeneratedBuilderBase {
    public ProtoBuilder(wf4 generatedMessage) {
        super(generatedMessage);
    }
}

/*
 * Builder subclass passing its wf4 message straight to GeneratedBuilderBase.
 */
package unnamed;

public final class ProtoBuilder2 extends GeneratedBuilderBase {
    public ProtoBuilder2(wf4 message) {
        super(message);
    }
}

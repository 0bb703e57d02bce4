/*
 * Builder for message type wf4 that adds nothing beyond GeneratedBuilderBase.
 */
package unnamed;

public final class ProtoBuilder4 extends GeneratedBuilderBase {
    public ProtoBuilder4(wf4 messagetype) {
        super(messagetype);
    }
}

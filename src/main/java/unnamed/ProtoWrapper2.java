/*
 * A builder that only passes its default instance up to ProtoBuilderBase.
 */
package unnamed;

public final class ProtoWrapper2 extends ProtoBuilderBase {
    public ProtoWrapper2(ProtoLiteMessageBase defaultInstance) {
        super(defaultInstance);
    }
}

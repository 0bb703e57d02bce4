/*
 * NamedThreadFactory subclass that adds nothing and forwards kind to its parent.
 */
package unnamed;

/** The pools' thread factory under the name the text, texture and audio pools use. */
public final class RejectionHandler extends NamedThreadFactory {
    public RejectionHandler(byte kind) {
        super(kind);
    }
}

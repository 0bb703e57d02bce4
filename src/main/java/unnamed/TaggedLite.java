/*
 * ListenerHub subclass whose self() returns this, with its byte passed to the superclass.
 */
package unnamed;

public final class TaggedLite extends ListenerHub
{
    @Override
    public final ListenerHub self() {
        return this;
    }

    public TaggedLite(final byte b) {
        super(b);
    }
}

/*
 * Final ListenerHub subclass that passes its trigger and priority unchanged to the parent
 * constructor.
 */
package unnamed;

public final class ByteTagged extends ListenerHub {
    public ByteTagged(Object trigger, byte priority) {
        super(trigger, priority);
    }
}

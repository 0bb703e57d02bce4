/*
 * Passes the given set to ListenerHub and adds no behaviour of its own.
 */
package unnamed;

import java.util.Set;

public final class SetWrapperImpl extends ListenerHub {
    public SetWrapperImpl(Set source) {
        super(source);
    }
}

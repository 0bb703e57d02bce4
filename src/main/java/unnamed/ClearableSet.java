/*
 * ListenerHub over a set whose clear() forwards to clearWithStatus with the CLEARED status code.
 */
package unnamed;

import java.util.Set;

public final class ClearableSet extends ListenerHub implements unnamed.Clearable {
    public ClearableSet(Set source) {
        super(source);
    }

    @Override
    public final void clear() {
        clearWithStatus(StatusCodes.CLEARED);
    }
}

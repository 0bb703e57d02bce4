/*
 * Adapts a list result callback into a call on a ListProcessor, forwarding the stored enabled flag
 * and callback unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class ListDispatcher implements ResultCallback3
{
    public final ListProcessor delegate;
    public final boolean enabled;
    public final TypedHolder callback;

    public ListDispatcher(
        final ListProcessor delegate,
        final boolean enabled,
        final TypedHolder callback
    )
    {
        this.delegate = delegate;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final void onResult(final ArrayList list, final boolean success)
    {
        // The branches differ only in the ListRequest flag, which therefore mirrors success; a
        // fresh request is built for each result.
        delegate.process(
            list,
            success ?
            new ListRequest((byte) 1, true) :
            new ListRequest((byte) 1, false),
            enabled,
            callback
        );
    }
}

// Stand-in for Play services' authenticated API caller: its auth state, token and queued calls.
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class AuthenticatedCaller {
    public final AtomicReference state = new AtomicReference();
    public final AtomicReference token = new AtomicReference();
    public final ArrayList pending = new ArrayList();
}

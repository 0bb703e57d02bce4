/*
 * Process-wide INSTANCE holding two untyped lists, listeners and pending, that callers mutate
 * directly.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingQueues {
    public static final PendingQueues INSTANCE = new PendingQueues();
    public final ArrayList listeners = new ArrayList();
    public final ArrayList pending = new ArrayList();
}

/*
 * A mutable record that groups a context, a weak reference, an AdHolder task and a start time.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ContextState {
    public Context context;
    public WeakReference contextRef;
    public AdHolder task;
    public long startedAt;
}

/*
 * Holds a non-null Android Context and uses it three ways: checking whether any activity resolves
 * an intent, attaching the context to ContextAware objects, and building ContextInstance objects
 * from it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class ContextIntentChecker implements ContextConsumer, InstanceFactory {
    public final Context context;

    public ContextIntentChecker(Context context) {
        CollectionUtils.checkNotNull(context, "Context can not be null");
        this.context = context;
    }

    public final boolean canResolve(Intent intent) {
        CollectionUtils.checkNotNull(intent, "Intent can not be null");
        // True when the package manager lists at least one matching activity; flags 0 add no extra
        // filtering.
        return !this.context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    @Override
    public final void accept(Object obj) {
        ((ContextAware) obj).attach(this.context);
    }

    @Override
    public final Object create() {
        int i = StaticFlags.value;
        return new ContextInstance(this.context);
    }

    // Stores the context without the null check.
    public ContextIntentChecker(Context context, boolean unchecked) {
        this.context = context;
    }
}

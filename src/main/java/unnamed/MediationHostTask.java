/*
 * Defers one of three static operations on an AppLovin mediation host, each taking the host and an
 * Activity, by packaging them with an actionId into a Runnable. Ids 0 and 1 pick specific
 * operations and any other value takes the default branch.
 */
package unnamed;

import android.app.Activity;

public final class MediationHostTask implements Runnable
{
    public final byte actionId;
    public final com.applovin.impl.mediation.h adapterHost;
    /**
     * The Activity stays referenced by this task until the task itself is released.
     */
    public final Activity activity;
    
    public MediationHostTask(final com.applovin.impl.mediation.h adapterHost, final Activity activity, final byte actionId) {
        this.actionId = actionId;
        this.adapterHost = adapterHost;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final byte actionId = this.actionId;
        final Activity activity = this.activity;
        final com.applovin.impl.mediation.h adapterHost = this.adapterHost;
        switch (actionId) {
            case 0: {
                com.applovin.impl.mediation.h.o(adapterHost, activity);
                return;
            }
            case 1: {
                com.applovin.impl.mediation.h.p(adapterHost, activity);
                return;
            }
            default: {
                com.applovin.impl.mediation.h.w(adapterHost, activity);
                return;
            }
        }
    }
}

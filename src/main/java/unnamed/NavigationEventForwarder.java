/*
 * Forwards tab navigation events: when the NAVIGATION_EVENTS flag is on and the manager has a
 * client, it runs a kind-2 SessionTask with the event code on the primary executor.
 */
package unnamed;

import android.os.Bundle;

public final class NavigationEventForwarder extends TabsCallback {
    public final TabSessionManager manager;

    public NavigationEventForwarder(TabSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onNavigationEvent(int i, Bundle bundle) {
        if (((Boolean) AdsConfig.instance.flags.get(AdFlags.NAVIGATION_EVENTS)).booleanValue()) {
            TabSessionManager sessionManager = this.manager;
            // Events that arrive while the client is null are dropped, not queued.
            if (sessionManager.client != null) {
                AdExecutors.primary.execute(new SessionTask(sessionManager, i, (byte) 2));
            }
        }
    }
}

// Stand-in for the Play Games SDK's initialization (PlayGamesSdk.initialize, renamed): there is
// no Play Games service here, so it creates the app's in-memory Play Games platform.
package unnamed;

import android.content.Context;

import dranonor.android.DranonorApp;

public final class PlayGamesSetup {
    private PlayGamesSetup() {
    }

    public static synchronized void initialize(Context context) {
        if (ServiceHolder.instance != null) {
            return;
        }
        ServiceHolder holder = new ServiceHolder((DranonorApp) context.getApplicationContext());
        ServiceHolder.instance = holder;
        GameServices.service = holder;
    }
}

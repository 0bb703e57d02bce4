/*
 * One shared list of listeners, run in registration order by refresh.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners told after the app was paused or resumed (once every behaviour has had
 * OnApplicationPause/OnApplicationFocus).
 */
public final class AppStateHub {
    public static final AppStateHub INSTANCE = new AppStateHub();

    /**
     * Copy-on-write, so listeners may be added or removed while refresh iterates; that loop sees
     * the list as it was when it began.
     */
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    public void refresh() {
        for (Runnable listener : listeners) listener.run();
    }
}

/*
 * Computes the setting anew on each invoke and returns it boxed as a Boolean.
 */
package unnamed;

import dranonor.android.DranonorApp;

/**
 * The app's lazily read settings, by kind: 0 verbose logging (debuggable builds), 2 Play Games
 * sign-in at launch (off: sign-in is deferred until Play services answers), 3 ads allowed.
 */
public final class AppLazyValue implements Thunk {
    public final DranonorApp app;
    public final byte kind;

    public AppLazyValue(DranonorApp app, byte kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 asks the app whether the build is debuggable and kind 2 is always false; kinds 1,
        // 3 and any other fall to the default and give true.
        switch (kind) {
            case 0:
                return app.isDebuggable();
            case 2:
                return Boolean.FALSE;
            default:
                return Boolean.TRUE;
        }
    }
}

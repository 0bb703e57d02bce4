// Stand-in for the injected mod-menu hook uk.lgl.Main, whose StartWithoutPermission(Context) is
// called at the top of GameActivity.onCreate: it does nothing.
package uk.lgl;

import android.content.Context;

public final class Main {
    private Main() {
    }

    public static void StartWithoutPermission(Context context) {
    }
}

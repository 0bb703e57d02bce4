// Stand-in for the injected mod-menu hook class com.android.gma.gma, whose Start(Activity) is
// called at the top of GameActivity.onCreate: it does nothing.
package com.android.gma;

import android.app.Activity;

public final class gma {
    private gma() {
    }

    public static void Start(Activity activity) {
    }
}

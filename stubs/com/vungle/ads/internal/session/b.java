// Stand-in for the Vungle SDK's renamed session-file helper (com.vungle.ads.internal.session.b):
// reads nothing.
package com.vungle.ads.internal.session;

import java.io.File;

public final class b {
    private b() {
    }

    public static Object a(File file) {
        return null;
    }
}

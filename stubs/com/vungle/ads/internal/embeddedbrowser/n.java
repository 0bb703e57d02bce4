// Stand-in for the Vungle SDK's renamed embedded-browser helper (com.vungle.ads.internal.embeddedbrowser.n):
// runs the given block.
package com.vungle.ads.internal.embeddedbrowser;

import unnamed.Thunk;

public final class n {
    private n() {
    }

    public static Object a(Thunk block) {
        return block.invoke();
    }
}

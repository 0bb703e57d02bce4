// Stand-in for the Vungle SDK's renamed executor helper (com.vungle.ads.internal.executor.g):
// runs a callable on the calling thread.
package com.vungle.ads.internal.executor;

import java.util.concurrent.Callable;

public final class g {
    private g() {
    }

    public static Object a(Callable callable, Object scope) throws Exception {
        return callable.call();
    }
}

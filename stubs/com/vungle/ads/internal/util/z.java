// Stand-in for an obfuscated Vungle SDK helper (com.vungle.ads.internal.util.z): runs the action, swallowing failures.
package com.vungle.ads.internal.util;

import unnamed.Thunk;

public class z {
    public static void b(Thunk action) {
        try {
            action.invoke();
        } catch (Exception ignored) {
        }
    }
}

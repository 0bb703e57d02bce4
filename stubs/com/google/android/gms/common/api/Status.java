// Stand-in for the SDK class com.google.android.gms.common.api.Status: only what the app's code calls.
package com.google.android.gms.common.api;
import unnamed.*;


public class Status {
    public int a;
    public Object c;
    public static Status e;

    public Status() {
    }

    /**
     * All four arguments are ignored in this stub, unlike the SDK, which keeps them.
     */
    public Status(int p0, String p1, Object p2, Object p3) {
    }
}

// Stand-in for the SDK class com.google.android.gms.internal.ads.zzatx: only what the app's code calls.
package com.google.android.gms.internal.ads;
import java.io.IOException;
import unnamed.*;


public class zzatx extends RuntimeException {

    public zzatx() {
    }

    public zzatx(IOException p0) {
    }
}

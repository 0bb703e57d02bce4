// Stand-in for GMA's obfuscated exception com.google.android.gms.ads.internal.util.client.zzr
// (a failure to load a dynamite module).
package com.google.android.gms.ads.internal.util.client;

public final class zzr extends Exception {
    public zzr(Throwable cause) {
        super(cause);
    }
}

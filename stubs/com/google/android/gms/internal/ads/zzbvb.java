// Stand-in for GMA's obfuscated exception com.google.android.gms.internal.ads.zzbvb.
package com.google.android.gms.internal.ads;

public class zzbvb extends Exception {
    public zzbvb(String message) {
        super(message);
    }
}

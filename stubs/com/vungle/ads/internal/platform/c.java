// Stand-in for an obfuscated Vungle SDK class: only the members the app calls; they do nothing.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public class c {
    public static void a(c owner, AppSetIdInfo info) {
    }
}

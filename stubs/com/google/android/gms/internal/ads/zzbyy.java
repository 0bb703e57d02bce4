// Stand-in for GMA's obfuscated ad-overlay host (com.google.android.gms.internal.ads.zzbyy): the
// context the overlay is launched from.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbyy {
    public Context a;
}

// Stand-in for an obfuscated Vungle SDK class: only the members the app calls; they do nothing.
package com.vungle.ads.internal.ui;

import android.view.View;

public class l {
    public static unnamed.ViewInsets a(l owner, View view, unnamed.ViewInsets insets) {
        return insets;
    }
}

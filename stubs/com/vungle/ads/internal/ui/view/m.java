// Stand-in for an obfuscated Vungle SDK class: only the members the app calls; they do nothing.
package com.vungle.ads.internal.ui.view;

public class m {
    public static void a(m owner, float x, float y) {
    }
}

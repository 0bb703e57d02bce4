// Stand-in for an obfuscated Vungle SDK class: only the members the app calls; they do nothing.
package com.vungle.ads.internal.ui.view;

public interface b {
    void a(float x, float y);
}

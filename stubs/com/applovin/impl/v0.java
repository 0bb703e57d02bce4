// Stand-in for an obfuscated AppLovin SDK class: only the members the app calls; they do nothing.
package com.applovin.impl;

public class v0 {
    public static class b {
    }

    public interface c {
        void a(b event);
    }

    public static void n(v0 owner, b event) {
    }
}

// Stand-in for an obfuscated AppLovin SDK class: only the members the app calls; they do nothing.
package com.applovin.impl.sdk;

public class d {
    public static class a {
    }

    public interface b {
        void a(a event);
    }
}

// Stand-in for an obfuscated AppLovin SDK class: only the members the app calls; they do nothing.
package com.applovin.impl;

public class x4 {
    public interface a {
    }

    public interface b {
        void a(boolean success, Object result, Object error);
    }

    public static void g(Runnable task, boolean success, Object result, Object error) {
    }

    public static void f(a owner, boolean success, Object result, Object error) {
    }
}

// Stand-in for an obfuscated Vungle SDK executor (com.vungle.ads.internal.executor.j): its task hooks do nothing.
package com.vungle.ads.internal.executor;

public class j {
    public static void a(j executor) {
    }

    public static void b(j executor) {
    }

    public static void c(j executor) {
    }
}

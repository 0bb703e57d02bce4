// Stand-in for the SDK class com.tiktok.appevents.TTAppEventLogger: only what the app calls; it sends nothing.
package com.tiktok.appevents;

public class TTAppEventLogger {
    public enum FlushReason {
        THRESHOLD,
        TIMER,
        START_UP,
        FORCE_FLUSH,
        IDENTIFY,
        LOGOUT
    }

    public static void i(TTAppEventLogger logger, FlushReason reason) {
    }
}

// Stand-in for the AppLovin SDK's internal thread watchdog (com.applovin.impl, renamed): it only
// logs a thread that took too long.
package com.applovin.impl;

import android.util.Log;

public class ThreadWatcher {
    public static void checkThread(ThreadWatcher watcher, Thread thread, long elapsedMs) {
        Log.w("AppLovinSdk", "Thread " + thread.getName() + " took " + elapsedMs + " ms");
    }
}

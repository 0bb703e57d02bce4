/*
 * Reschedules itself on the handler's thread every 50 ms and keeps the largest gap seen between
 * ticks in longestStall. After running is cleared, the next tick still runs, records its gap, and
 * stops posting.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Measures how long the UI thread is held up while WebView starts: a tick posted to the UI thread
 * every 50 ms records the time since the previous one. Runs until running is cleared.
 */
public final class UiThreadWatchdog implements Runnable {
    private static final long INTERVAL_MILLIS = 50L;

    public final Handler handler;
    public volatile boolean running = true;
    public volatile long lastTick = SystemClock.uptimeMillis();
    public volatile long longestStall;

    public UiThreadWatchdog(Handler handler) {
        this.handler = handler;
        // The first tick measures the gap from construction, so any delay before the handler runs
        // its queue also counts.
        handler.post(this);
    }

    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        // Example: ticks at 1000 and 1320 ms record a 320 ms gap, which means about 270 ms beyond
        // the 50 ms interval.
        longestStall = Math.max(longestStall, now - lastTick);
        lastTick = now;
        if (running) {
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    }
}

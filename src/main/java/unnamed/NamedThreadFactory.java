/*
 * Creates named daemon threads for executors, choosing the name from the kind and adding a
 * per-factory counter. For kinds 3 and 9 it wraps the task so that the new thread lowers its own
 * priority before running it.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory for the app's pools; the kind picks the thread name and priority
 * (0 audio decode, 2 prefs load, 3 asset loader, 8 text layout, 9 texture decode).
 */
public class NamedThreadFactory implements ThreadFactory {
    public final byte kind;
    /**
     * Shared by every thread this factory makes, so names are unique within one factory and start
     * at 1, as in "asset-loader-1".
     */
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String name;
        switch (kind) {
            case 0: name = "audio-decode"; break;
            case 2: name = "prefs-load"; break;
            case 3: name = "asset-loader"; break;
            case 8: name = "text-layout"; break;
            case 9: name = "texture-decode"; break;
            default: name = "worker"; break;
        }
        Runnable body = runnable;
        if (kind == 3 || kind == 9) {
            // Background loaders run below the engine thread's priority.
            body = () -> {
                // Runs inside the new thread because `setThreadPriority` with one argument changes
                // the calling thread's priority.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            };
        }
        Thread thread = new Thread(body, name + "-" + count.incrementAndGet());
        // Daemon threads do not keep the process's JVM alive once other threads finish.
        thread.setDaemon(true);
        return thread;
    }
}

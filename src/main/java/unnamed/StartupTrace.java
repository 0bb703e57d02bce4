/*
 * Records named start-up milestones as milliseconds elapsed since the process started, kept in the
 * order they were first marked.
 */
package unnamed;

import android.os.Process;
import android.os.SystemClock;

import java.util.LinkedHashMap;

/** Start-up milestones: milliseconds since the process started, by name, in order. */
public final class StartupTrace {
    private StartupTrace() {
    }

    /** Milliseconds from process start to the Application's onCreate. */
    public static long processStartMillis;
    public static final LinkedHashMap<String, Long> marks = new LinkedHashMap<>();

    public static synchronized void mark(String name) {
        // Both clocks count uptime, so the difference leaves out deep sleep; marking a name again
        // overwrites its value but keeps its first position.
        marks.put(name, SystemClock.uptimeMillis() - Process.getStartUptimeMillis());
    }
}

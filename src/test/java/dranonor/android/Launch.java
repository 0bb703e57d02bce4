/*
 * Runs the app under Robolectric for a chosen number of seconds and prints its log and then its
 * total frame count to standard output; nothing is asserted.
 */
package dranonor.android;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.EglRenderer;

/**
 * The README's start command: the host (Robolectric) starts DranonorApp and GameActivity, lets the
 * engine run for a few seconds and prints the program's log. Not part of the test run (its name
 * is not a test name); run it with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() {
        // The application was created before this method: print its log so far, then the rest live.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Android log priorities run from VERBOSE 2 to ASSERT 7, so type - 2 indexes the
            // letter; a WARN item (5) prints W.
            System.out.println("VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
        }
        // From here on, Robolectric writes each log line to System.out as it is made.
        ShadowLog.stream = System.out;
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = ((DranonorApp) activity.getApplication()).getLoop();
        // Read from the seconds system property, with 5 as the default.
        long seconds = Long.getLong("seconds", 5);
        // Advances in 100 ms steps: 5 s means 50 rounds of idling the main looper and running the
        // engine.
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            ShadowLooper.idleMainLooper();
            StartTest.runEngine(engine, 100);
        }
        System.out.println("engine ran " + engine.frameCount + " frames in " + seconds + " s");
    }
}

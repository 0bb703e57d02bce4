/*
 * Checks two things about the running engine. First, trim-memory levels above running low keep the
 * text renderer's bitmap cache, while running low empties it, recycles its bitmaps, raises the
 * cache generation and frees the scratch buffer. Second, a debuggable build writes two frame-stats
 * lines under the DranonorStats tag for each 10 s window.
 */
package dranonor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppLazyValue;
import unnamed.EglRenderer;
import unnamed.Lazy;
import unnamed.RenderState;
import unnamed.TextRenderer;

/** A low-memory trim releases the text bitmaps; a debug build (verbose) logs frame stats every 10 s. */
@RunWith(RobolectricTestRunner.class)
// Instrumented, the app reads System.nanoTime (its stats clock) from Robolectric's clock, as the frames do.
@Config(instrumentedPackages = "dranonor.android")
public class MemoryAndStatsTest {

    @Test
    public void trimMemoryReleasesTheCachesOnlyWhenRunningLow() {
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = activity.app.getLoop();
        // 100 ms of frames first, so the engine and its renderer exist before the caches are
        // filled.
        StartTest.runEngine(engine, 100);
        TextRenderer text = engine.renderer;
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Posted to the engine's handler, as the tests' other changes to the world are.
        engine.handler.post(() -> {
            text.bitmapCache.put("sprite", bitmap);
            // A request of 1000 gives the scratch buffer a non-zero capacity, so its release to 0
            // can be seen.
            RenderState.ensureScratchBuffer(1000);
        });

        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE);
        StartTest.runEngine(engine, 100);
        // Moderate pressure keeps the one cached bitmap.
        assertEquals(1, text.bitmapCache.size());

        // Saved to check that the low-memory release raises it by exactly one.
        int generation = text.cacheGeneration;
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        StartTest.runEngine(engine, 100);
        assertTrue(text.bitmapCache.isEmpty() && bitmap.isRecycled());
        assertEquals(generation + 1, text.cacheGeneration);
        assertEquals(0, RenderState.scratchBuffer.capacity());
    }

    @Test
    public void verboseModeLogsTheFrameStatsOfEachTenSeconds() {
        // Verbose mode is a debuggable build (AppLazyValue 0). Robolectric reads the flags from the packed
        // resources, so the test marks the build debuggable and lets the app read its lazy value again.
        DranonorApp app = (DranonorApp) RuntimeEnvironment.getApplication();
        // Marks the build debuggable on the app's ApplicationInfo.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Replacing the lazy field makes the app evaluate verbose mode again, now with the
        // debuggable flag set.
        ReflectionHelpers.setField(app, "verboseLogging", new Lazy<>(new AppLazyValue(app, (byte) 0)));
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = activity.app.getLoop();
        // 20.5 s of frames covers two full 10 s windows, with 500 ms to spare for the second
        // report.
        StartTest.runEngine(engine, 20500);

        List<String> stats = ShadowLog.getLogsForTag("DranonorStats").stream().map(l -> l.msg).collect(Collectors.toList());
        // Two windows of two lines each (fps, then gpu) make 4; the whole list is the failure
        // message.
        assertEquals(stats.toString(), 4, stats.size());
        // Steps by 2: indices 0 and 2 are fps lines, and 1 and 3 are their gpu lines.
        for (int i = 0; i < 4; i += 2) {
            // Each line counts only its own window: about 60 frames a second, not more in the second one.
            float fps = Float.parseFloat(stats.get(i).replaceAll("fps=([0-9.]+) .*", "$1"));
            // 50 to 70 brackets the expected 60 fps.
            assertTrue(stats.get(i), fps > 50 && fps < 70);
            assertTrue(stats.get(i + 1), stats.get(i + 1).startsWith("gpu: assets "));
        }
    }
}

/*
 * Starts the game under Robolectric and runs the engine for set spans of time. It checks that
 * display changes retune the frame interval and the frames run per second, and that laying out the
 * surface view updates the screen size in ChainUtils.
 */
package dranonor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplayManager;

import unnamed.ChainUtils;
import unnamed.EglRenderer;

/** The display's refresh rate and size become the engine's frame interval and screen metrics. */
@RunWith(RobolectricTestRunner.class)
public class DisplayTest {

    @Test
    public void displayRefreshRateSetsTheFrameIntervalAndTheViewSizeTheScreenMetrics() {
        GameActivity activity = StartTest.startGame();
        DranonorApp app = (DranonorApp) activity.getApplication();
        EglRenderer engine = app.getLoop();
        StartTest.runEngine(engine, 100);

        // The display's 60 Hz was applied at start; the "fakehz" override wins when the display changes.
        assertEquals(16666666L, app.frameIntervalNanos);
        long start = engine.frameCount;
        StartTest.runEngine(engine, 1000);
        // One second at 60 Hz should give 60 frames, give or take one.
        assertEquals(60, engine.frameCount - start, 1);
        int displayId = activity.getDisplay().getDisplayId();
        app.refreshRateOverride = 90f;
        ShadowDisplayManager.changeDisplay(displayId, "+land");
        // Idling the main looper delivers the display change to the app before the interval is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // 1e9 ns divided by 90 Hz, truncated, gives 11111111.
        assertEquals(11111111L, app.frameIntervalNanos);
        long frames = engine.frameCount;
        StartTest.runEngine(engine, 1000);
        assertEquals(90.0, ChainUtils.frameRate, 0.0);
        assertEquals(90, engine.frameCount - frames, 1);

        // A rate outside 20-500 Hz gives 60 Hz.
        app.refreshRateOverride = 10f;
        ShadowDisplayManager.changeDisplay(displayId, "+port");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16666666L, app.frameIntervalNanos);

        // Lays the view out at 200 x 300 px, then runs 50 ms of frames so the engine picks up the
        // size.
        activity.getSurfaceView().layout(0, 0, 200, 300);
        StartTest.runEngine(engine, 50);
        assertEquals(200, ChainUtils.screenWidth);
        assertEquals(300, ChainUtils.screenHeight);
    }
}

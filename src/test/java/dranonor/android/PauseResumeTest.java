/*
 * Drives GameActivity through pause and resume with a probe behaviour on the engine's looper. It
 * checks that frames stop while paused and continue afterwards, that the probe hears pause and
 * then focus in each direction, and that pausing writes the prefs file. The activity is built with
 * its own controller rather than StartTest.startGame, because pause and resume need the
 * controller, so the context-type mark is set here as well.
 */
package dranonor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;

/** Pause and resume reach the behaviours (OnApplicationPause/Focus); frames stop and go on. */
@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {

    static class Probe extends MonoBehaviour {
        /**
         * Entries are kept in call order, so the list asserts below check both the values and that
         * pause comes before focus.
         */
        final List<String> calls = new ArrayList<>();
        @Override public void onPauseChanged(boolean paused) { calls.add("pause " + paused); }
        @Override public void onFocusChanged(boolean focused) { calls.add("focus " + focused); }
    }

    @Test
    public void pauseStopsTheFramesAndResumeGoesOn() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
        ReflectionHelpers.setField(controller.get().getBaseContext(), "mContextType", 1);
        DranonorApp app = (DranonorApp) controller.setup().get().getApplication();
        EglRenderer engine = app.getLoop();
        Probe probe = new Probe();
        // Posting to the engine's handler adds the component on the engine thread, and it only
        // runs once runEngine idles that looper.
        engine.handler.post(() -> {
            GameLoop.addComponent(new GameObject("Probe"), probe);
            PlayerPrefsStore.setInt(1, "has_shuffled");
        });
        StartTest.runEngine(engine, 200);

        controller.pause().windowFocusChanged(false);
        // The 100 ms let the pause take hold before the count is sampled, so the 500 ms after the
        // sample must add no frame.
        StartTest.runEngine(engine, 100);
        long frames = engine.frameCount;
        StartTest.runEngine(engine, 500);
        assertEquals(frames, engine.frameCount);
        assertEquals(List.of("pause true", "focus false"), probe.calls);
        // The prefs are saved on pause.
        assertTrue(app.playerPrefs.file.isFile());

        controller.resume().windowFocusChanged(true);
        StartTest.runEngine(engine, 500);
        // More than 20 new frames in 500 ms shows the loop is ticking again, not just finishing a
        // frame that was already in flight.
        assertTrue(engine.frameCount > frames + 20);
        assertEquals(List.of("pause true", "focus false", "pause false", "focus true"), probe.calls);
    }
}

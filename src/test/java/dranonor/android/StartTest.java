/*
 * Boots the app through Robolectric and checks that the engine loop comes up bound to the started
 * activity and ticks frames, even though the shipped asset index lacks the first scene. The other
 * tests reuse startGame and runEngine: the engine only advances when runEngine idles its looper's
 * clock, and logged searches the captured log for a message.
 */
package dranonor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AssetLoader;
import unnamed.EglRenderer;
import unnamed.GameLoop;

/** The program starts as the host starts it, and the engine ticks frames. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Starts GameActivity as the device does. Robolectric leaves the activity's base context
     * unmarked as an activity context, so Context.getDisplay() would throw where a device
     * answers: the host marks it (ContextImpl.CONTEXT_TYPE_ACTIVITY = 1) before onCreate.
     */
    public static GameActivity startGame() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
        ReflectionHelpers.setField(controller.get().getBaseContext(), "mContextType", 1);
        return controller.setup().get();
    }

    /** Runs the engine thread for {@code millis} of (Robolectric) time. */
    public static void runEngine(EglRenderer engine, long millis) {
        // Advances the Robolectric clock of the engine looper only and runs every message due
        // within that span; no real time passes.
        shadowOf(engine.handler.getLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void appStartsGameActivityAndTheEngineTicksIntoAnEmptyWorld() {
        GameActivity activity = startGame();
        DranonorApp app = (DranonorApp) activity.getApplication();
        EglRenderer engine = app.getLoop();
        // An identity check: the loop holds the very activity instance that the controller
        // created.
        assertTrue(engine.activity == activity);

        runEngine(engine, 500);

        assertTrue(engine.initialized);
        // At least 10 frames in 500 ms of looper time means one frame every 50 ms or less on
        // average.
        assertTrue("frames ticked: " + engine.frameCount, engine.frameCount >= 10);
        // The index ships without the first scene: it is reported and the world stays empty.
        assertTrue(!AssetLoader.paths.containsKey("Assets/Game.unity"));
        assertTrue(GameLoop.rootObjects.isEmpty());
        assertTrue(logged("Scene not found: Assets/Game.unity"));
        assertTrue(logged("startup: "));
        assertEquals("com.dalranor.animalsmash", app.getPackageName());
    }

    public static boolean logged(String text) {
        // Matches substrings across all captured log lines; entries with a null message are
        // skipped so that contains cannot throw.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(text));
    }
}

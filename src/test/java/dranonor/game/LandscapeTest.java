/*
 * Starts the game under Robolectric and builds a Main object carrying WindowControl and a
 * LandscapePositioner. It then resizes the surface view to several aspect ratios and checks where
 * the positioner puts the breed buttons and the mom's Next window. Every call on game objects is
 * posted to the engine's handler and followed by runEngine, so the work is done on the engine
 * thread before the test thread reads transforms. Init must run before
 * CalculateCurrLandscapeLayout, and the layout must be recalculated before each Position handler
 * reads it.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.GameActivity;
import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Transform;
import unnamed.EglRenderer;
import unnamed.GameLoop;

/** LandscapePositioner: its layout follows the screen's aspect ratio and its Position handlers place their targets by it. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeTest {

    /**
     * Invokes a named handler through callMethod, the dispatch the game's own handlers go through,
     * with no arguments; any checked failure is rethrown unchecked so it fails the test.
     */
    private static void call(MonoBehaviour b, String name) {
        try {
            b.callMethod(name, new Object[0]);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void breedButtonsFollowTheLayoutOfTheScreensAspectRatio() {
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = ((DranonorApp) activity.getApplication()).getLoop();
        StartTest.runEngine(engine, 100);
        LandscapePositioner lp = new LandscapePositioner();
        MainController mc = new MainController();
        // MainController.instance, its animation commands and the breed-buttons object are all set
        // before Init, since the handlers called below reach the buttons through that instance.
        engine.handler.post(() -> {
            GameObject main = new GameObject("Main");
            GameLoop.addComponent(main, new WindowControl());
            GameLoop.addComponent(main, lp);
            MainController.instance = mc;
            mc.animalAnimationCommands = new AnimalAnimationCommands();
            mc.breedButtons = new GameObject("Breed Buttons");
            call(lp, "Init");
        });
        // width, height, breed buttons' x and scale: tall takes the narrow layout, 1.25 lies halfway between
        // narrow and medium, 1.5 is medium, 2.5 is past the widest; then the shown result halves x (currentOffset).
        float[][] cases = {{1080, 2400, -710, 1}, {1250, 1000, -940, 1.15f}, {1500, 1000, -1170, 1.3f}, {2500, 1000, -1694, 1.7f}};
        // Each case lays the surface out at its width and height and runs the engine so the new
        // size is seen, then recalculates the layout and places the buttons before x and scale are
        // read back.
        for (float[] c : cases) {
            activity.getSurfaceView().layout(0, 0, (int) c[0], (int) c[1]);
            StartTest.runEngine(engine, 50);
            engine.handler.post(() -> {
                call(lp, "CalculateCurrLandscapeLayout");
                call(lp, "PositionBreedButtons");
            });
            StartTest.runEngine(engine, 50);
            Transform t = mc.breedButtons.getTransform();
            // The tolerances leave room for float rounding in the interpolation; for example 1.25
            // lies halfway, so scale is (1 + 1.3) / 2 = 1.15 and x is (-710 + -1170) / 2 = -940.
            assertEquals(c[2], t.getLocalPosition().x, 0.01);
            assertEquals(c[3], t.localScale.x, 0.001);
        }
        // The layout is still the last case's (2500x1000, x -1694); with the result shown and
        // currentOffset 0.5, the expected x is -1694 × 0.5 = -847.
        mc.animalAnimationCommands.showResultOnReceived = true;
        mc.animalAnimationCommands.currentOffset = 0.5f;
        engine.handler.post(() -> call(lp, "PositionBreedButtons"));
        StartTest.runEngine(engine, 50);
        assertEquals(-847, mc.breedButtons.getTransform().getLocalPosition().x, 0.01);
        // The mom's Next window (shipped) goes where the breed buttons go, at the Next buttons' height.
        engine.handler.post(() -> {
            // The window is opened with right_before_popup positioning and then placed, so it
            // takes the breed buttons' current x of -847 and the widest scale of 1.7.
            WindowControl.instance.openWindow("Breed - Next w back", WindowControl.window_positioning.right_before_popup);
            call(lp, "PositionNextButton");
        });
        StartTest.runEngine(engine, 50);
        Transform next = WindowControl.instance.getWindow("Breed - Next w back").getTransform();
        assertEquals(-847, next.getLocalPosition().x, 0.01);
        assertEquals(1.7f, next.localScale.x, 0.001);
    }
}

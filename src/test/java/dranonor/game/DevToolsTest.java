package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import unnamed.DebugLogHolder;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.VoidResult;

/** Job 35: the performance monitor samples the running frames; the debug buttons run as far as their SDKs exist here. */
@RunWith(RobolectricTestRunner.class)
public class DevToolsTest {

    @Test
    public void monitorSamplesFramesAndDebugButtonsRunAsFarAsTheirSdksExist() {
        EglRenderer engine = StartTest.startGame().getEngine();
        PerformanceMonitor monitor = new PerformanceMonitor();
        DebugButtons buttons = new DebugButtons();
        List<Object> logged = new ArrayList<>();
        Object[] answers = new Object[4];
        engine.handler.post(() -> {
            DebugLogHolder.logHandler = (message, trace, level) -> logged.add(message);
            GameObject tools = new GameObject("Debug");
            GameLoop.addComponent(tools, new AdvertControl());
            GameLoop.addComponent(tools, new AdvertsMax());
            GameLoop.addComponent(tools, buttons);
            GameLoop.addComponent(tools, monitor);
            GiftCodeTest.press(monitor, "Init");
        });
        StartTest.runEngine(engine, 1500);
        // Each Update adds the frame to the window; a full window lowers the minimum to its rate.
        assertTrue("min fps " + monitor.minFps, monitor.minFps > 1f && monitor.minFps < 1000f);

        engine.handler.post(() -> {
            answers[0] = GiftCodeTest.press(buttons, "PressShowAdAppLovin");
            answers[1] = GiftCodeTest.press(buttons, "PressViewMediationDebugger");
            answers[2] = GiftCodeTest.press(buttons, "PressViewReviewScreen");
            answers[3] = GiftCodeTest.press(buttons, "PressShowAdUnityAds", 1);
        });
        StartTest.runEngine(engine, 100);
        shadowOf(Looper.getMainLooper()).idle();
        DebugLogHolder.logHandler = null;
        // No interstitial is loaded, no ad SDK instance exists and Play's review library is absent:
        // each button is handled and reports as its code does; arguments are not taken.
        assertEquals(List.of(VoidResult.INSTANCE, VoidResult.INSTANCE, VoidResult.INSTANCE, MonoBehaviour.EMPTY_RESULT), List.of(answers));
        assertTrue(logged.contains("Interstitial not ready"));
        assertTrue(logged.contains("[InAppReview] Review flow finished: success=false, ReviewManagerFactory error"));
    }

    @Test
    public void simulatorOpensItsShippedWindowsAndRunsUntilItsFighterFilesAreMissing() {
        EglRenderer engine = StartTest.startGame().getEngine();
        SimulatorControl simulator = new SimulatorControl();
        Throwable[] stopped = new Throwable[1];
        engine.handler.post(() -> {
            GameObject go = new GameObject("Debug");
            GameLoop.addComponent(go, new WindowControl());
            GameLoop.addComponent(go, new MainController());
            GameLoop.addComponent(go, simulator);
            try {
                simulator.callMethod("LaunchSimulator", new Object[0]);
            } catch (Throwable e) {
                stopped[0] = e;
            }
        });
        StartTest.runEngine(engine, 100);
        // The logic window's floor is built and the counter's fps text bound; the fighters' stats
        // and images are developer files that do not ship.
        assertTrue(String.valueOf(stopped[0]), String.valueOf(stopped[0]).contains("Live_Animal_Files"));
        assertTrue(WindowControl.instance.getWindow("Simulator - Counter L") != null);
        assertTrue(SimulatorLogic.instance.fpsText != null);
        assertEquals(4, SimulatorLogic.instance.floorChunks.size());
    }
}

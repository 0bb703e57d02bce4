package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextAsset;
import unnamed.AssetLoader;
import unnamed.DebugLogHolder;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;
import unnamed.VoidResult;

/** The performance monitor samples the running frames; the debug buttons run as far as their SDKs exist here. */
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

    /**
     * The automated play's first round on the shipped base animals: two fusions whose picks come
     * from rows 0-17 of the breeder's list (each cross served as it is asked for), then the shuffle.
     */
    @Test
    public void automatedPlayRunsARoundOnTheShippedBaseAnimals() throws Exception {
        BreedingTest b = new BreedingTest();
        AutomatedPlay auto = new AutomatedPlay();
        b.scene = go -> {
            b.mc.scrollRegion = ShuffleTest.list(18); // the breeder's list as the scene binds it
            b.mc.resultPanel = new GameObject("Result");
            b.mc.resultPanel.setActive(false);
            b.mc.animalImage = new dranonor.engine.Image();
            GameLoop.addComponent(b.mc.animalObject = new GameObject("Animal"), new dranonor.engine.Animation());
            GameLoop.addComponent(b.mc.momObject = new GameObject("Mom"), new DebugCanvasLines());
            GameLoop.addComponent(go, new WindowControl());
            GameLoop.addComponent(go, AudioControl.instance = new AudioControl());
            GameLoop.addComponent(go, ShuffleTokenControl.instance = new ShuffleTokenControl());
            TranslationControl.instance = new TranslationControl();
            PlayerPrefsStore.instance.setInt(1, "sfx_disabled");
            auto.setAuto_play_button(new GameObject("Auto Play"));
            GameLoop.addComponent(go, auto);
        };
        b.startWorld(true);
        File script = new File(auto.getLogPath());
        try {
            b.engine.handler.post(() -> GiftCodeTest.press(auto, "BeginAutoPlay"));
            for (int i = 0; i < 1000 && PlayerPrefsStore.getInt("has_shuffled") == 0; i++) {
                StartTest.runEngine(b.engine, 100);
                // Each result is waited for, a pair picked again too (its files are written again).
                if (b.mc.breederState == MainController.breeder_state_t.show_results && b.mc.currentResult == null) {
                    String pair = b.mc.animalA + b.mc.animalB;
                    Path dir = Files.createDirectories(b.host.folder.resolve(pair));
                    Files.write(dir.resolve(pair + " (full_size_merged_2).webp"), b.png);
                    Files.writeString(dir.resolve(pair + " (stats_SHARED_3).txt"), "seeds: " + ContentControl.hashBytes(b.png) + "\nName: Mix\nStars: 4\n");
                    // The download runs in real time while the engine's time is simulated: the loop's
                    // count must not run out before the result is in, however slow the machine.
                    for (long end = System.currentTimeMillis() + 30000; b.mc.currentResult == null && System.currentTimeMillis() < end; )
                        b.waitFor(() -> b.mc.currentResult != null);
                }
            }
            StartTest.runEngine(b.engine, 1000);
            assertEquals(18, b.mc.animalList.size()); // the shipped base animals
            Matcher dads = Pattern.compile("the Dad: (\\w+)").matcher(script(script));
            for (int i = 0; i < 2; i++) {
                assertTrue(script(script), dads.find());
                assertTrue(dads.group(1), b.mc.animalsByName.containsKey(dads.group(1)));
            }
            assertEquals(2, script(script).split("The result has appeared").length - 1);
            assertTrue(script(script).contains("press 'Shuffle'"));
            assertEquals(MainController.breeder_state_t.pick_a_dad, b.mc.breederState);
            assertFalse(auto.getAuto_play_button().activeSelf); // hidden until all 20 rounds are done
        } finally {
            script.delete(); // its developer's path, a file name of the working folder here
            b.host.close();
        }
    }

    private static String script(File file) throws java.io.IOException {
        return file.exists() ? Files.readString(file.toPath()) : "";
    }

    @Test
    public void simulatorSpawnsBothTeamsOnTheMapAndTheyFightUntilOneTeamRemains() throws Exception {
        // The developer's fighter files, under the folder name SimulatorLogic reads (relative to the
        // working directory here); the aurora team hits harder.
        File root = new File("C:\\Dranonor Stuff\\Live_Animal_Files");
        try {
            for (String[] f : new String[][] {{"aurora", "corn", "10"}, {"dragon", "crow", "1"}}) {
                File dir = new File(new File(root, f[0]), "x " + f[1]);
                dir.mkdirs();
                StringBuilder stats = new StringBuilder("[Attack]\n" + f[2] + "\n");
                for (int m = 0; m < 4; m++) stats.append("[Move" + m + "]\nName=Bite\nInitial_Apply=APL_NOW(high," + (m == 3 ? "SLF" : "ENM") + ")\n");
                Files.writeString(new File(dir, f[0] + " x " + f[1] + " (merged_stats_2).txt").toPath(), stats);
                Files.write(new File(dir, f[0] + " x " + f[1] + " (full_size_merged).png").toPath(), BreedingTest.image());
            }
            EglRenderer engine = StartTest.startGame().getEngine();
            SimulatorControl simulator = new SimulatorControl();
            MenuController menu = new MenuController();
            engine.handler.post(() -> {
                GameObject go = new GameObject("Debug");
                menu.partyButton = new GameObject("Party");
                menu.creditsButton = new GameObject("Credits");
                for (MonoBehaviour b : new MonoBehaviour[] {new WindowControl(), new MainController(), menu, simulator}) GameLoop.addComponent(go, b);
                GameObject camera = new GameObject("Main Camera"); // the scene's camera, which the simulator steers
                camera.tag = "MainCamera";
                GameLoop.addComponent(camera, new dranonor.engine.Camera());
                GiftCodeTest.press(simulator, "DelayedGoToSimulatorScreen", 0.5f);
            });
            StartTest.runEngine(engine, 1000);
            SimulatorLogic logic = SimulatorLogic.instance;
            assertTrue(WindowControl.instance.getWindow("Simulator - Counter L") != null && logic.fpsText.text.endsWith(" FPS"));
            assertEquals(4, logic.floorChunks.size());
            assertEquals(List.of("7", "7"), List.of(logic.team1CounterText.text, logic.team2CounterText.text));
            // Each fighter stands at its map position, in the fighters list of the chunk under it.
            List<SimulatorFighter> fighters = new ArrayList<>();
            for (Object c : logic.floorChunks.values()) {
                SimulatorFloorChunk chunk = (SimulatorFloorChunk) c;
                for (Object o : chunk.fighters) {
                    SimulatorFighter f = (SimulatorFighter) o;
                    fighters.add(f);
                    assertEquals(List.of(chunk.offsetX, chunk.offsetZ), List.of((int) (f.positionX / 5), (int) (f.positionZ / 5)));
                    assertEquals(f.positionX, f.getTransform().getPosition().x, 0.001f);
                    assertEquals(f.positionZ, f.getTransform().getPosition().z, 0.001f);
                }
            }
            assertEquals(14, fighters.size());
            // They fight: the weaker team's counter falls to 0 while the other team remains; each
            // fighter's attacks come one a move's length (1.5 s) apart, moving or not in between.
            Map<SimulatorFighter, int[]> last = new HashMap<>(); // attacks, time (ms) of the last
            for (SimulatorFighter f : fighters) last.put(f, new int[] {f.attacks, -10_000});
            for (int ms = 0; ms < 120_000 && logic.team2Count > 0; ms += 50) {
                StartTest.runEngine(engine, 50);
                for (SimulatorFighter f : fighters) {
                    int[] seen = last.get(f);
                    if (f.attacks == seen[0]) continue;
                    assertTrue(f.attacks - seen[0] + " attack(s) " + (ms - seen[1]) + " ms after the last", f.attacks == seen[0] + 1 && ms - seen[1] > 1400);
                    last.put(f, new int[] {f.attacks, ms});
                }
            }
            StartTest.runEngine(engine, 100); // the winners' next frames, which find no enemy
            assertEquals("0", logic.team2CounterText.text);
            assertTrue(logic.team1Count > 0 && logic.team1Count <= 7);
            assertEquals(String.valueOf(logic.team1Count), logic.team1CounterText.text);
            for (SimulatorFighter f : fighters) {
                assertEquals(f.team == 2, f.state == SimulatorFighter.fighter_state_t.dead);
                if (f.team == 1) assertEquals(SimulatorFighter.fighter_state_t.idle, f.state);
            }
        } finally {
            try (Stream<Path> files = Files.walk(root.toPath())) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    @Test
    public void animationBindingsReadEventLinesAsTheEventFormatWritesThem() {
        StartTest.startGame();
        // An event line as the bindings file writes it: Int 1, Float 0.5, and an empty String.
        AssetLoader.paths.put("Assets/TextFiles/AnimationBindings/Attacks/Bite.txt", "bite-bindings");
        AssetLoader.index.put("bite-bindings", Map.of("k", "text"));
        AssetLoader.textCache.put("bite-bindings", new TextAsset("Events:\n\tTime: 0.25,\tEventname: AttackAnimationApplyEffect,\tInt: 1,\tFloat: 0.5,\tString: "));
        CustomAnimationBindings bindings = SimulatorLogic.loadBindings("Attacks/Bite");
        assertEquals(1, bindings.eventList.size());
        assertEquals("AttackAnimationApplyEffect", ((CustomAnimationBindings.anm_event) bindings.eventList.get(0)).eventName);
    }
}

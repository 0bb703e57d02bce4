/*
 * Drives the breeder screen end to end under Robolectric, from the dad pick through the mom pick
 * to the downloaded cross. startWorld makes a content host folder and a temporary persistent-data
 * folder, then builds one "Main" GameObject with the controllers on it. start then walks the dad
 * pick and the delayed swap to the mom. Every step posts its call to the engine's handler and then
 * advances the engine a fixed number of milliseconds, so calls run on the engine thread in the
 * order posted. The fields engine, mc, host and png are filled by startWorld and are also read by
 * the other tests that build a BreedingTest; each test closes the host itself.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import dranonor.content.ContentHost;
import dranonor.engine.Animation;
import dranonor.engine.EventTrigger;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import unnamed.AssetLoader;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.Platform;
import unnamed.PlayerPrefsStore;

/** Pick a dad (each animal shows its picture), pick a mom, see the result; the journal gets the cross and total_breeds counts it. */
@RunWith(RobolectricTestRunner.class)
public class BreedingTest {
    /**
     * Set by startWorld from the started app's loop; null until startWorld runs.
     */
    EglRenderer engine;
    /**
     * Built with the test object, so a scene lambda or another test can set its fields before
     * startWorld adds it to the world.
     */
    MainController mc = new MainController();
    ContentHost host;
    /**
     * The served image bytes, kept so more crosses can be served with the same hash.
     */
    byte[] png;
    /** More of the scene, put on the breeder's object before the breeder starts. */
    java.util.function.Consumer<GameObject> scene = go -> { };

    /**
     * Starts the game with the breeder in the world (as the scene binds it) and the content host
     * serving the cross catdog, or nothing (404) when serve is false.
     */
    void start(boolean serve) throws Exception {
        // Builds the world only; the picks below depend on the three-row list that startWorld
        // assigns.
        startWorld(serve);
        button("DelayedGoToDadScreen");
        pick("cat");
        assertEquals(false, mc.inputLocked); // the picked dad is shown and input is taken again
        button("DelayedGotoMom");
        // Runs the Next button's 0.1 s delay before the wall-clock wait begins; the engine run
        // alone never reaches the swap.
        StartTest.runEngine(engine, 500);
        Thread.sleep(1400); // the swap to the mom waits 1.3 s of real time
        // After the sleep, this run lets the pending swap complete on the engine thread.
        StartTest.runEngine(engine, 200);
        // If the sleep were shorter than the swap's wait, the state would still be the dad's and
        // momSwapPending still true.
        assertEquals(MainController.breeder_state_t.pick_a_mom, mc.breederState);
        assertEquals(false, mc.momSwapPending);
    }

    /** The game started with the breeder in the world, before any pick. */
    void startWorld(boolean serve) throws Exception {
        // The base URL is set here, before startGame runs.
        host = content();
        png = image();
        // With serve false the folder stays empty, so the cross request gets a 404.
        if (serve) putCatdog(host, png, "Name: Catdog\nStars: 3\n");
        // A fresh folder per call, so journal files from an earlier run cannot satisfy or break
        // the journal checks.
        Platform.persistentDataPath = Files.createTempDirectory("data").toString();

        // The 100 ms run lets the app's start-up finish before the scene is posted.
        engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        StartTest.runEngine(engine, 100);
        // The components are built inside a posted task so they are created and added on the
        // engine thread.
        engine.handler.post(() -> {
            GameObject go = new GameObject("Main");
            GameLoop.addComponent(go, new ContentControl());
            GameLoop.addComponent(go, new MenuController());
            AnimalAnimationCommands commands = new AnimalAnimationCommands();
            GameLoop.addComponent(go, commands);
            GameLoop.addComponent(go, new Animation());
            ColorSchemeControl.instance = new ColorSchemeControl();
            ColorSchemeControl.instance.schemePrefab = (ColorSchemePrefab) AssetLoader.getSubAsset("c01f0000000000000000000000000001:3"); // the scene binds Colorful
            PersistentContent.instance = new PersistentContent();
            mc.animalAnimationCommands = commands;
            mc.animalAnimations = new Animation();
            mc.parentImage = new Image();
            mc.dadRoot = mc.momRoot = go;
            mc.dadHighlight = mc.momHighlight = new GameObject("Highlight");
            // pick and the first test read each row's BreedButton at component index 5 and its
            // EventTrigger at index 6.
            mc.scrollRegion = ShuffleTest.list(3);
            // scene runs before mc is added, so any field it sets is already in place when the
            // breeder starts.
            scene.accept(go);
            GameLoop.addComponent(go, mc);
        });
        StartTest.runEngine(engine, 100);
    }

    /** Starts the content stand-in on this machine with an empty folder and points the game at it. */
    static ContentHost content() throws Exception {
        ContentHost host = new ContentHost(Files.createTempDirectory("content"));
        ContentControl.contentBaseUrl = host.url;
        return host;
    }

    /** A 2x2 PNG. */
    static byte[] image() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An empty ARGB image; only the resulting PNG bytes matter, as the served file and as the
        // input to the hash.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB), "png", png);
        return png.toByteArray();
    }

    /** Puts the cross catdog into the host's folder: its image and shared stats, whose first seed is the image's hash. */
    static void putCatdog(ContentHost host, byte[] image, String stats) throws Exception {
        Path dir = Files.createDirectories(host.folder.resolve("catdog"));
        // Files are named with the cross name and a suffix in parentheses; DevToolsTest serves
        // each pair with the same naming.
        Files.write(dir.resolve("catdog (full_size_merged_2).webp"), image);
        // With the default stats, the file reads "seeds: <hash>", then "Name: Catdog", then
        // "Stars: 3".
        Files.writeString(dir.resolve("catdog (stats_SHARED_3).txt"), "seeds: " + ContentControl.hashBytes(image) + "\n" + stats);
    }

    /** Picks the mom and waits for the downloaded result. */
    void breed() throws Exception {
        pick("dog");
        button("DelayedGotoResult");
        // Returns after the sprite appears or when waitFor's budget runs out; a miss is then
        // reported by the caller's asserts.
        waitFor(() -> mc.resultSprite != null);
    }

    /** Runs the engine until the condition holds: downloads run on a worker thread, in real time. */
    void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // At most 50 rounds, each a 50 ms sleep plus 100 ms of engine time (about 2.5 s of wall
        // clock in all). It returns without failing when the budget runs out.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            StartTest.runEngine(engine, 100);
        }
    }

    @Test
    public void dadThenMomShowsTheDownloadedResultAndRecordsIt() throws Exception {
        // Gives the breeder an animalImage so the picked dad's sprite can be checked.
        scene = go -> mc.animalImage = new Image();
        start(true);
        // Each row of the list, and the picked dad, show the animal's picture.
        for (Object row : mc.scrollRegion.getItems()) {
            // Index 5 is the row's BreedButton; its animalName must match the sprite shown in its
            // own image.
            BreedButton button = (BreedButton) ((GameObject) row).components.get(5);
            assertEquals(button.animalName, button.animalImage.sprite.name);
            assertEquals(false, button.spinner.activeSelf);
        }
        assertEquals("cat", mc.animalImage.sprite.name);
        breed();

        assertEquals(MainController.breeder_state_t.show_results, mc.breederState);
        assertNotNull(mc.resultSprite);
        assertEquals("Catdog", mc.getStatText("Name"));
        assertEquals(1, PlayerPrefsStore.getInt("total_breeds"));
        File journal = new File(Platform.persistentDataPath, "Journal");
        // Journal line format: dad + mom = result name, followed by a count in parentheses.
        assertEquals("cat + dog = Catdog (1)", Files.readAllLines(new File(journal, "all_entries.txt").toPath()).get(0));
        // The stored cross file must hold more than one byte.
        assertTrue(new File(journal, "cat + dog.bytes").length() > 1);
        host.close();
    }

    @Test
    public void aFailedDownloadGoesBackToTheMomAndBackGoesToTheDad() throws Exception {
        // WindowControl is added so the Next windows can be looked up.
        scene = go -> GameLoop.addComponent(go, new WindowControl());
        start(false);
        assertEquals(null, WindowControl.instance.getWindow("Breed - Next")); // the dad's Next went on to the mom
        pick("dog");
        assertNotNull(WindowControl.instance.getWindow("Breed - Next w back"));
        // The cross is asked for after the result screen's switch (0.35 s); its 404 comes back on a worker thread, in real time.
        engine.handler.post(() -> mc.callMethod("DelayedGotoResult", new Object[] {0.1f}));
        // The loop below stops as soon as the state leaves show_results, so the state must already
        // be show_results after this 150 ms run, or the loop would end at once.
        StartTest.runEngine(engine, 150);
        for (int i = 0; i < 50 && mc.breederState == MainController.breeder_state_t.show_results; i++) {
            Thread.sleep(50);
            StartTest.runEngine(engine, 100);
        }
        assertEquals(MainController.breeder_state_t.pick_a_mom, mc.breederState);
        // A failed download leaves no stats, no breed count and no journal folder.
        assertEquals(null, mc.resultStats);
        assertEquals(0, PlayerPrefsStore.getInt("total_breeds"));
        assertEquals(false, new File(Platform.persistentDataPath, "Journal").exists());

        button("DelayedGoBackToDad");
        assertEquals(MainController.breeder_state_t.pick_a_dad, mc.breederState);
        // Going back clears the selection to the empty string, so the next pick starts a new dad.
        assertEquals("", mc.selectedAnimalName);
        pick("dog");
        // Picking an animal as dad shows the plain Next window again, not the one with a back
        // button.
        assertNotNull(WindowControl.instance.getWindow("Breed - Next"));
        host.close();
    }

    /** A button of the breeder's windows, with its delay. */
    private void button(String handler) {
        // Every breeder button takes a 0.1 s delay argument; the 500 ms run covers the delay and
        // the switch that follows it.
        engine.handler.post(() -> mc.callMethod(handler, new Object[] {0.1f}));
        StartTest.runEngine(engine, 500);
    }

    /** A tap on the breeder list's button of the animal (through the row's own trigger). */
    void pick(String animal) {
        engine.handler.post(() -> {
            for (Object row : mc.scrollRegion.getItems()) {
                BreedButton button = (BreedButton) ((GameObject) row).components.get(5);
                // The trigger gets null event data. Every row whose name matches is clicked, so
                // two rows with the same name would both be tapped.
                if (animal.equals(button.animalName)) ((EventTrigger) ((GameObject) row).components.get(6)).onPointerClick(null);
            }
        });
        StartTest.runEngine(engine, 500);
    }
}

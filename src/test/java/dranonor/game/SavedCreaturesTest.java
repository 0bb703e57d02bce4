package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dranonor.android.StartTest;
import dranonor.engine.Animation;
import dranonor.engine.CanvasGroup;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.RectTransform;
import dranonor.engine.TextMeshProUGUI;
import unnamed.AnimalDataEntry;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;
import unnamed.ProcessCallable;
import unnamed.RendererTask;

/** Job 17: the saved creatures are listed in the sort_by order, their files loaded onto the buttons, and a tapped one shown. */
@RunWith(RobolectricTestRunner.class)
public class SavedCreaturesTest {
    final BreedingTest b = new BreedingTest();
    final BreedButton[] buttons = new BreedButton[4];

    @Test
    public void savedCreaturesAreListedByStarsLoadedAndATappedOneIsShown() throws Exception {
        b.startWorld(false);
        MainController mc = b.mc;
        save(0, "Catdog", "2", "2");
        save(1, "Dogfish", "1", "1");
        save(2, "Fishcat", "3", "2");
        PlayerPrefsStore.instance.setString("sort_by", "most_stars");
        b.engine.handler.post(() -> {
            GameLoop.addComponent(mc.getGameObject(), new WindowControl());
            list(3);
            MenuController.instance.callMethod("DelayedGotoSavedCreatures", new Object[] {0.1f}); // the menu's entry
        });
        waitLoaded(b.engine, 3);
        assertEquals(MainController.breeder_state_t.saved_animals_view_, mc.breederState);
        assertNotNull(WindowControl.instance.getWindow("Saved - Sort By"));

        assertEquals(List.of("2", "0", "1"), mc.namesList);
        assertEquals("2", buttons[0].animalName);
        assertNotNull(buttons[0].animalImage.sprite);
        assertEquals("3", ((TextMeshProUGUI) buttons[0].stars.getTransform().children.get(0).getGameObject().components.get(1)).text);

        b.engine.handler.post(() -> buttons[0].callMethod("OnClickSucceed", new Object[0]));
        StartTest.runEngine(b.engine, 300);
        assertEquals("FISHCAT", mc.headerText.text);
        assertSame(mc.getSpriteFor("2"), mc.animalImage.sprite);
        assertEquals("3", mc.selectedAnimalData.get("Stars"));

        // A sort choice reorders the list and is read back at the next start (prefs are saved on pause).
        b.engine.handler.post(() -> MenuController.instance.callMethod("PressSortBy", new Object[] {"least_stars"}));
        StartTest.runEngine(b.engine, 100);
        assertEquals(List.of("1", "0", "2"), mc.namesList);
        assertEquals("1", buttons[0].animalName);
        b.engine.handler.post(new RendererTask(b.engine, (byte) 0));
        StartTest.runEngine(b.engine, 100);
        Map<?, ?> nextStart = (Map<?, ?>) new ProcessCallable(RuntimeEnvironment.getApplication(), (byte) 0).call();
        assertEquals("least_stars", nextStart.get("sort_by"));
        b.engine.handler.post(new RendererTask(b.engine, (byte) 1));
        b.engine.handler.post(() -> {
            mc.namesList.clear(); // as at a new start
            PlayerPrefsStore.deleteAll();
            PlayerPrefsStore.install(nextStart);
            mc.loadListOfSavedCreatures();
        });
        StartTest.runEngine(b.engine, 100);
        assertEquals(List.of("1", "0", "2"), mc.namesList);
        b.host.close();
    }

    @Test
    public void eachSortOrdersTheListAndOnlyCreatureFilesAreListed() throws Exception {
        b.startWorld(false);
        save(0, "Catdog", "2", "2");
        save(1, "Dogfish", "1", "1");
        save(2, "Fishcat", "3", "2");
        save(10, "Catfish", "0", "1");
        new File(b.mc.savedCreaturesDir, "creature_3.bytes.tmp").createNewFile();
        String[][] cases = {{"", "[0, 1, 2, 10]"}, {"least_stars", "[10, 1, 0, 2]"},
            {"highest_level", "[0, 2, 1, 10]"}, {"lowest_level", "[1, 10, 0, 2]"}};
        for (String[] c : cases) {
            PlayerPrefsStore.instance.setString("sort_by", c[0]);
            b.engine.handler.post(b.mc::loadListOfSavedCreatures);
            StartTest.runEngine(b.engine, 50);
            assertEquals(c[0], c[1], b.mc.namesList.toString());
        }
        b.host.close();
    }

    /** The saved-creatures screen's parts with n list buttons (on the engine thread). */
    void list(int n) {
        MainController mc = b.mc;
        GameObject go = new GameObject("Saved");
        GameLoop.addComponent(go, AudioControl.instance = new AudioControl());
        GameLoop.addComponent(go, TranslationControl.instance = new TranslationControl());
        PlayerPrefsStore.instance.setInt(1, "sfx_disabled");
        mc.animalImage = new Image();
        mc.headerText = new TextMeshProUGUI();
        mc.scrollRegion = new ScrollRegion();
        mc.scrollRegion.scrollTransform = mc.scrollRegion.nibBgStrip = new RectTransform();
        mc.scrollRegion.nib = new GameObject("nib");
        for (int i = 0; i < n; i++) mc.scrollRegion.instantiatedDynamicNibs.add(button(i));
    }

    /** Runs the engine until n saved creatures are loaded onto the buttons. */
    void waitLoaded(unnamed.EglRenderer engine, int n) throws InterruptedException {
        for (int i = 0; i < 40 && b.mc.savedAnimalData.size() < n; i++) {
            Thread.sleep(50); // the files are read on a worker thread, in real time
            StartTest.runEngine(engine, 100);
        }
        StartTest.runEngine(engine, 200);
    }

    /** Saves a creature as the game does (MainController.encodeCreature), with the stats its list reads. */
    void save(int id, String name, String stars, String level) throws Exception {
        AnimalDataEntry stats = new AnimalDataEntry();
        stats.put("Name", name);
        stats.put("Stars", stars);
        stats.put("level", level);
        stats.put("animal_a", "cat");
        stats.put("animal_b", "dog");
        File dir = new File(b.mc.savedCreaturesDir);
        dir.mkdirs();
        Files.write(new File(dir, "creature_" + id + ".bytes").toPath(), b.mc.encodeCreature(b.png, stats));
    }

    /** A saved-creature button of the scroll list (the scroll region's nib). */
    GameObject button(int index) {
        GameObject go = new GameObject("Button " + index);
        NibGeneric nib = new NibGeneric();
        nib.index = index;
        BreedButton button = buttons[index] = new BreedButton();
        button.backgroundImage = new Image();
        button.animalImage = new Image();
        button.spinner = new GameObject("spinner");
        button.lockedIcon = new GameObject("locked");
        button.levelNumber = new GameObject("level");
        button.rewardIcon = new GameObject("reward");
        button.selectedCheck = new GameObject("check");
        button.transparencyOnLocked = new CanvasGroup();
        button.stars = new GameObject("stars");
        GameObject starText = new GameObject("star_text");
        starText.getTransform().setParent(button.stars.getTransform());
        GameLoop.addComponent(starText, new TextMeshProUGUI());
        GameObject levelText = new GameObject("Text");
        levelText.getTransform().setParent(button.levelNumber.getTransform());
        GameLoop.addComponent(levelText, new TextMeshProUGUI());
        GameLoop.addComponent(go, nib);
        GameLoop.addComponent(go, new Blobblable());
        GameLoop.addComponent(go, new Animation());
        GameLoop.addComponent(go, button);
        return go;
    }
}

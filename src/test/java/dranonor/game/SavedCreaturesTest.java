/*
 * Writes creature files with MainController.encodeCreature into its saved-creatures directory and
 * checks how MainController lists, sorts and shows them. The first test opens the saved view from
 * the menu and waits for a worker thread to read the files onto a list of Breed Button rows. It
 * then taps a button, steps through every sort button, saves prefs through a pause and restores
 * them as at a new start, and returns home to the breeder. The second test runs each sort_by value
 * against four creatures and a leftover temporary file. The list and rows helpers must run on the
 * engine thread.
 */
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
import dranonor.engine.EventTrigger;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.TextMeshProUGUI;
import unnamed.AnimalDataEntry;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;
import unnamed.ProcessCallable;
import unnamed.RendererTask;

/** The saved creatures are listed in the sort_by order, their files loaded onto the buttons, and a tapped one shown. */
@RunWith(RobolectricTestRunner.class)
public class SavedCreaturesTest {
    /**
     * Provides the world, its MainController, the engine, the host and the image bytes the
     * creatures are saved with.
     */
    final BreedingTest b = new BreedingTest();
    /**
     * Filled by rows with the BreedButton of each of the list's first n items; only three are used
     * here.
     */
    final BreedButton[] buttons = new BreedButton[4];

    @Test
    public void savedCreaturesAreListedByStarsLoadedAndATappedOneIsShown() throws Exception {
        b.startWorld(false);
        MainController mc = b.mc;
        // Ids 0, 1 and 2 get stars 2, 1 and 3 and levels 2, 1 and 2, so most_stars orders them [2,
        // 0, 1].
        save(0, "Catdog", "2", "2");
        save(1, "Dogfish", "1", "1");
        save(2, "Fishcat", "3", "2");
        PlayerPrefsStore.instance.setString("sort_by", "most_stars");
        b.engine.handler.post(() -> {
            GameLoop.addComponent(mc.getGameObject(), new WindowControl());
            list(3);
        });
        // A dad is picked before the saved view opens, so the test can check that the view drops
        // the breeder's Next.
        b.pick("cat"); // a dad tapped on the breeder, with its Next
        assertNotNull(WindowControl.instance.getWindow("Breed - Next"));
        b.engine.handler.post(() -> MenuController.instance.callMethod("DelayedGotoSavedCreatures", new Object[] {0.1f})); // the menu's entry
        // The view is reached through the menu's delayed handler, and the engine runs until three
        // creatures have loaded.
        waitLoaded(b.engine, 3);
        assertEquals(MainController.breeder_state_t.saved_animals_view_, mc.breederState);
        assertNotNull(WindowControl.instance.getWindow("Saved - Sort By"));
        assertEquals("", mc.selectedAnimalName); // the list opens with nothing picked and without the breeder's Next
        assertEquals(null, WindowControl.instance.getWindow("Breed - Next"));

        // namesList holds ids as strings; the first button shows id 2, which has the most stars,
        // 3.
        assertEquals(List.of("2", "0", "1"), mc.namesList);
        assertEquals("2", buttons[0].animalName);
        assertNotNull(buttons[0].animalImage.sprite);
        // The first child of the stars object carries the count text as its component 1.
        assertEquals("3", ((TextMeshProUGUI) buttons[0].stars.getTransform().children.get(0).getGameObject().components.get(1)).text);

        // The tap handler shows the creature, with its stored name Fishcat upper-cased in the
        // header.
        b.engine.handler.post(() -> buttons[0].callMethod("OnClickSucceed", new Object[0]));
        StartTest.runEngine(b.engine, 300);
        assertEquals("FISHCAT", mc.headerText.text);
        assertSame(mc.getSpriteFor("2"), mc.animalImage.sprite);
        assertEquals("3", mc.selectedAnimalData.get("Stars"));

        // Each sort button of the window sets its order; the last choice reorders the list and is read back at the next start (prefs are saved on pause).
        GameObject sortBy = WindowControl.instance.getWindow("Saved - Sort By");
        // Component 2 of each named child is its EventTrigger; only the last click, least_stars,
        // decides the final list, and stars 1, 2 and 3 give [1, 0, 2].
        for (String order : new String[] {"most_stars", "highest_level", "lowest_level", "least_stars"}) {
            b.engine.handler.post(() -> ((EventTrigger) sortBy.getTransform().find(order).getGameObject().components.get(2)).onPointerClick(null));
            StartTest.runEngine(b.engine, 100);
            assertEquals(order, PlayerPrefsStore.getString("sort_by"));
        }
        assertEquals(List.of("1", "0", "2"), mc.namesList);
        assertEquals("1", buttons[0].animalName);
        // After the task with byte 0 runs, ProcessCallable with byte 0 returns the stored prefs as
        // a map, and least_stars in it shows the last click was saved.
        b.engine.handler.post(new RendererTask(b.engine, (byte) 0));
        StartTest.runEngine(b.engine, 100);
        Map<?, ?> nextStart = (Map<?, ?>) new ProcessCallable(RuntimeEnvironment.getApplication(), (byte) 0).call();
        assertEquals("least_stars", nextStart.get("sort_by"));
        // Posted to the same queue before the reload, so it runs before the list is rebuilt.
        b.engine.handler.post(new RendererTask(b.engine, (byte) 1));
        b.engine.handler.post(() -> {
            // With the list cleared and every pref replaced by the saved map, the order can only
            // come from the saved sort_by.
            mc.namesList.clear(); // as at a new start
            PlayerPrefsStore.deleteAll();
            PlayerPrefsStore.install(nextStart);
            mc.loadListOfSavedCreatures();
        });
        StartTest.runEngine(b.engine, 100);
        assertEquals(List.of("1", "0", "2"), mc.namesList);

        // Home goes back to the breeder, whose list draws its base animals again, with nothing picked: Next changes nothing.
        b.engine.handler.post(() -> MenuController.instance.callMethod("PressMenuButton", new Object[0]));
        StartTest.runEngine(b.engine, 100);
        assertEquals(MainController.breeder_state_t.pick_a_dad, mc.breederState);
        assertEquals("cat", buttons[0].animalName);
        // With nothing picked, DelayedGotoMom leaves the state at pick_a_dad and sets no mom swap.
        b.engine.handler.post(() -> mc.callMethod("DelayedGotoMom", new Object[] {0.1f}));
        StartTest.runEngine(b.engine, 500);
        assertEquals(MainController.breeder_state_t.pick_a_dad, mc.breederState);
        assertEquals(false, mc.momSwapPending);
        b.host.close();
    }

    @Test
    public void eachSortOrdersTheListAndOnlyCreatureFilesAreListed() throws Exception {
        b.startWorld(false);
        save(0, "Catdog", "2", "2");
        save(1, "Dogfish", "1", "1");
        save(2, "Fishcat", "3", "2");
        // Id 10 has 0 stars and level 1; the default order is numeric by id, so 10 comes after 2.
        save(10, "Catfish", "0", "1");
        // A file ending in .bytes.tmp is not listed, so id 3 never appears in any order.
        new File(b.mc.savedCreaturesDir, "creature_3.bytes.tmp").createNewFile();
        // Ties keep ascending id order: highest_level lists 0 before 2 (both level 2), and
        // lowest_level lists 1 before 10 (both level 1).
        String[][] cases = {{"", "[0, 1, 2, 10]"}, {"least_stars", "[10, 1, 0, 2]"},
            {"highest_level", "[0, 2, 1, 10]"}, {"lowest_level", "[1, 10, 0, 2]"}};
        for (String[] c : cases) {
            PlayerPrefsStore.instance.setString("sort_by", c[0]);
            b.engine.handler.post(b.mc::loadListOfSavedCreatures);
            StartTest.runEngine(b.engine, 50);
            // The sort value serves as the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], b.mc.namesList.toString());
        }
        b.host.close();
    }

    /** The saved-creatures screen's parts with the breeder's list of n buttons (on the engine thread). */
    void list(int n) {
        GameObject go = new GameObject("Saved");
        GameLoop.addComponent(go, AudioControl.instance = new AudioControl());
        GameLoop.addComponent(go, TranslationControl.instance = new TranslationControl());
        PlayerPrefsStore.instance.setInt(1, "sfx_disabled");
        rows(MainController.instance, n);
    }

    /**
     * The saved-creatures view's image and header, and the buttons of the breeder's list: shipped
     * Breed Button rows. A breeder started without its list gets it as the scene binds it, its n rows
     * made as the breeder's start makes them.
     */
    void rows(MainController mc, int n) {
        mc.animalImage = new Image();
        mc.headerText = new TextMeshProUGUI();
        // Only a breeder without a list gets a new one; refresh builds its n items before the
        // buttons are taken from them.
        if (mc.scrollRegion == null) {
            mc.scrollRegion = ShuffleTest.list(n);
            mc.scrollRegion.refresh();
        }
        // Component 5 of each list item is its BreedButton.
        for (int i = 0; i < n; i++) buttons[i] = (BreedButton) ((GameObject) mc.scrollRegion.getItems().get(i)).components.get(5);
    }

    /** Runs the engine until n saved creatures are loaded onto the buttons. */
    void waitLoaded(unnamed.EglRenderer engine, int n) throws InterruptedException {
        // At most 40 rounds of a 50 ms sleep plus an engine run, stopping once n creatures' data
        // is loaded; a final run of 200 follows either way.
        for (int i = 0; i < 40 && b.mc.savedAnimalData.size() < n; i++) {
            Thread.sleep(50); // the files are read on a worker thread, in real time
            StartTest.runEngine(engine, 100);
        }
        StartTest.runEngine(engine, 200);
    }

    /** Saves a creature as the game does (MainController.encodeCreature), with the stats its list reads. */
    void save(int id, String name, String stars, String level) throws Exception {
        // Name, Stars and level are what the list sorts on and shows; animal_a and animal_b give
        // the parents cat and dog.
        AnimalDataEntry stats = new AnimalDataEntry();
        stats.put("Name", name);
        stats.put("Stars", stars);
        stats.put("level", level);
        stats.put("animal_a", "cat");
        stats.put("animal_b", "dog");
        File dir = new File(b.mc.savedCreaturesDir);
        // Makes the directory in case the world has not created it yet.
        dir.mkdirs();
        // Files are named creature_<id>.bytes, and that id is what namesList holds.
        Files.write(new File(dir, "creature_" + id + ".bytes").toPath(), b.mc.encodeCreature(b.png, stats));
    }
}

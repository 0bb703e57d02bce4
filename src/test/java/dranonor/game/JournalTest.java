/*
 * Runs the journal screen on a world from BreedingTest: one bred cross plus appended text lines
 * give 20 entries, listed as recycled rows in a scroll region. Setup on the engine thread loads a
 * small canvas scene that doubles UI size, hangs the window, popup, audio and journal controllers
 * on it, and opens the journal after a short delay. The test then scrolls to the end and back,
 * narrows the list through the search field, taps the first row with a real touch to open the
 * hi-res popup, and exits back to the menu. The helpers find rows either by their position in the
 * region or by the entry index they currently show.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.StartTest;
import dranonor.engine.AudioSource;
import dranonor.engine.CanvasGroup;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.Sprite;
import dranonor.engine.TMP_InputField;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Transform;
import unnamed.GameLoop;
import unnamed.Platform;
import unnamed.SharedHelpers;
import unnamed.TextParser;

/** The journal lists the bred crosses, a search narrows it, a nib opens its entry, exit goes back. */
@RunWith(RobolectricTestRunner.class)
public class JournalTest {
    /**
     * One game, journal and popup per test instance; the posted setup and the later asserts share
     * them.
     */
    final BreedingTest game = new BreedingTest();
    final JournalControl journal = new JournalControl();
    final PopupController popup = new PopupController();
    /** The scene's UI canvas, which the windows go under; it scales the UI by 2. */
    static final String CANVAS = "{'roots':['t'],'objects':[{'id':'c','t':'GameObject','d':{'m_Name':'Canvas','m_Component':[{'component':{'$':'t'}},{'component':{'$':'v'}},{'component':{'$':'s'}}]}},"
        + "{'id':'t','t':'RectTransform','d':{}},{'id':'v','t':'Canvas','d':{}},{'id':'s','t':'MonoBehaviour','script':'CanvasScaler','d':{'m_ScaleFactor':2}}]}";

    @Test
    public void journalListsFiltersOpensAnEntryAndExits() throws Exception {
        game.start(true);
        game.breed(); // MainController writes "cat + dog = Catdog (1)" and its thumbnail
        // The first line matches no entry form and is skipped; with the bred cross, cow + pig and
        // the 18 cow + goat lines for i from 3 to 20, that makes 20 entries.
        StringBuilder more = new StringBuilder("not an entry\ncow + pig = Cowpig (2)\n");
        for (int i = 3; i <= 20; i++) more.append("cow + goat").append(i).append(" = Cowgoat (1)\n");
        Files.writeString(new File(Platform.persistentDataPath, "Journal/all_entries.txt").toPath(), more, StandardOpenOption.APPEND);
        GameObject overlay = new GameObject("Journal Overlay");
        game.engine.handler.post(() -> {
            // The single quotes in CANVAS are turned into double quotes before parsing; the first
            // object of the first loaded list is the root RectTransform, which is then added to
            // the root objects and woken like a scene root.
            Transform canvas = (Transform) ((List<?>) SharedHelpers.loadSceneObjects((Map<?, ?>) new TextParser(CANVAS.replace('\'', '"')).parse(), false).first).get(0);
            GameLoop.rootObjects.add(canvas);
            GameLoop.awakeHierarchy(canvas.getGameObject());
            GameObject go = canvas.getGameObject();
            AudioControl audio = new AudioControl();
            // All four controllers sit on the canvas object, so the journal's windows are created
            // under the scaled canvas.
            for (Object b : new Object[] {new WindowControl(), popup, audio, journal}) GameLoop.addComponent(go, (dranonor.engine.Component) b);
            GameLoop.addComponent(new GameObject("Lines"), new DebugCanvasLines());
            AudioControl.instance = audio;
            // The auto-destroying audio object gets its own AudioSource so sounds played by the
            // journal have a source.
            audio.setAutoDestroyingAudio(new GameObject("Sfx"));
            GameLoop.addComponent(audio.getAutoDestroyingAudio(), new AudioSource());
            TranslationControl.instance = new TranslationControl();
            JournalControl.instance = journal;
            popup.popupRoot = new GameObject("Popup");
            GameLoop.addComponent(popup.popupRoot, new CanvasGroup());
            popup.messageText = new TextMeshProUGUI();
            MenuController menu = MenuController.instance;
            menu.menuPanel = new GameObject("Menu");
            menu.sidePanel = new GameObject("Side");
            menu.journalOverlay = overlay;
            game.mc.animalAnimationCommands.starPrefab = (GameObject) unnamed.AssetLoader.getSubAsset("w-star:s");
            call(journal, "Init");
            // The journal opens after a 0.1 s delay, so the 1000 ms run below must cover the
            // delay, the window build and the row intros.
            call(journal, "DelayedGotoJournalScreen", 0.1f);
        });
        StartTest.runEngine(game.engine, 1000);

        GameObject window = WindowControl.instance.findWindow("Journal - Center");
        assertEquals(20, journal.entries.size());
        assertEquals("20", text(window.getTransform().find("Total Saves").getGameObject()).text);
        JournalNib first = nib(0), second = nib(1);
        assertEquals("cat + dog", first.label.text);
        assertNotNull(first.animalImage.sprite); // the thumbnail of the bred cross
        assertEquals("cow + pig", second.label.text);
        // cow + pig has no thumbnail file, so its row shows the fallback sprite and reports none
        // loaded.
        assertFalse(second.getSpriteLoaded()); // no thumbnail file: the fallback sprite
        assertEquals("cow + goat3", nib(2).label.text);
        // The row's CanvasGroup is its second component; alpha 1 means the intro fade has ended.
        assertEquals(1f, ((CanvasGroup) first.getGameObject().components.get(1)).alpha, 0.01f); // faded in by its intro clip
        // 20 entries make 5 rows of 4; the 16 shipped rows recycle as the list scrolls to its end and back.
        assertTrue(journal.scrollRegion.scrollEnabled);
        // A 1000-unit scroll moves past the last row, so one of the recycled rows must now show
        // entry 19; shown is used instead of nib because recycled rows no longer sit in entry
        // order.
        scroll(1000f);
        assertEquals("cow + goat20", shown(19).label.text);
        scroll(-1000f);
        assertEquals("cat + dog", shown(0).label.text);

        TMP_InputField search = (TMP_InputField) window.getTransform().find("Search").getGameObject().components.get(1);
        // Lowercase "catdog" still matches, so the search ignores case: one entry is left.
        search.text = "catdog"; // the cross's name, which the entry keeps capitalized
        game.engine.handler.post(() -> call(journal, "SearchChanged"));
        StartTest.runEngine(game.engine, 500);
        assertEquals(1, journal.filteredEntries.size());
        search.text = "Dog";
        game.engine.handler.post(() -> call(journal, "SearchChanged"));
        StartTest.runEngine(game.engine, 500);
        assertEquals(1, journal.filteredEntries.size());
        assertEquals("cat + dog", first.label.text);
        // With one match the second row's panel is hidden instead of removed.
        assertFalse(second.panel.activeSelf);

        // A finger on the first row (100 wide, drawn 200 wide at the screen's centre), 80 pixels right of its centre.
        View view = game.engine.activity.getSurfaceView();
        // With the canvas scaling by 2, the 100-wide row spans 100 pixels either side of the
        // screen's centre, so 80 pixels right still lands on it.
        float x = view.getWidth() / 2f + 80, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at the same point make a tap on the row.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        StartTest.runEngine(game.engine, 100);
        assertEquals(PopupController.popup.journal_hi_res, popup.activePopup);
        assertEquals("cat + dog = Catdog (1)", popup.messageText.text);
        GameObject hiRes = WindowControl.instance.findWindow("Journal - Hi Res");
        game.waitFor(() -> journal.hiResLoaded);
        // journal.hiResLoaded only says the image arrived; the popup shows it no sooner than 2.666
        // s, so 3000 ms is run before checking hiResReady.
        StartTest.runEngine(game.engine, 3000); // the popup shows the image after at least 2.666 s
        assertTrue(journal.hiResReady);
        assertNotNull(((Image) hiRes.getTransform().find("Image").getGameObject().components.get(1)).sprite);
        // The downloaded creature's name and stars (Name: Catdog, Stars: 3).
        assertEquals("Catdog", ((TextMeshProUGUI) hiRes.getTransform().find("result").getGameObject().components.get(1)).text);
        assertEquals(3, hiRes.getTransform().find("stars").children.size());
        // An image whose hash is not the stats' first seed is not kept.
        Sprite shown = journal.hiResSprite;
        // A one-byte image does not match the hash the stats expect, so the sprite already shown
        // is kept.
        journal.gotFullResImage(null, new byte[] {1}, new File(Platform.persistentDataPath, "HiRes/catdog.txt").getPath());
        assertSame(shown, journal.hiResSprite);

        game.engine.handler.post(() -> call(journal, "ExitJournalScreen"));
        StartTest.runEngine(game.engine, 100);
        assertNull(WindowControl.instance.findWindow("Journal - Center"));
        assertFalse(journal.journalVisible);
        assertFalse(overlay.activeSelf);
        assertTrue(MenuController.instance.isOpen);
        // Exiting restores the breeder to picking a dad as well as reopening the menu.
        assertEquals(MainController.breeder_state_t.pick_a_dad, game.mc.breederState);
        game.host.close();
    }

    private void scroll(float distance) {
        // SimulateScroll takes a duration of 0.3 s and the distance; 500 ms of engine time lets
        // the scroll settle before rows are read.
        game.engine.handler.post(() -> call(journal.scrollRegion, "SimulateScroll", 0.3f, distance));
        StartTest.runEngine(game.engine, 500);
    }

    /** The row that shows entry i. */
    private JournalNib shown(int i) {
        // The row's NibGeneric (component 3) holds the entry index it currently shows, and its
        // JournalNib is component 4; null means no row shows that entry.
        for (Object row : journal.scrollRegion.getButtons())
            if (((NibGeneric) ((GameObject) row).components.get(3)).index == i) return (JournalNib) ((GameObject) row).components.get(4);
        return null;
    }

    private JournalNib nib(int i) {
        // nib indexes rows by their position in the scroll region, not by the entry shown.
        return (JournalNib) ((GameObject) journal.scrollRegion.getButtons().get(i)).components.get(4);
    }

    private static TextMeshProUGUI text(GameObject go) {
        return (TextMeshProUGUI) go.components.get(1);
    }

    private static void call(dranonor.engine.MonoBehaviour b, String name, Object... args) {
        try {
            b.callMethod(name, args);
        } catch (Exception e) {
            // Wrapping in IllegalStateException lets posted steps call handlers that throw checked
            // exceptions.
            throw new IllegalStateException(e);
        }
    }
}

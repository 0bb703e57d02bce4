/*
 * Writes player prefs through PlayerPrefsStore on the engine thread, then reads the file back by
 * running the next start's startup task directly. It also checks backup recovery, key removal and
 * a file that cannot be parsed. start() boots the game and gives the engine 100 ms before the test
 * touches the store.
 */
package dranonor.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import unnamed.EglRenderer;
import unnamed.PlayerPrefsStore;
import unnamed.ProcessCallable;

/** Player prefs set in the game are saved to the Unity XML file and read back at the next start. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPrefsTest {

    static DranonorApp start() {
        DranonorApp app = (DranonorApp) StartTest.startGame().getApplication();
        StartTest.runEngine(app.getLoop(), 100);
        return app;
    }

    /** The startup task (kind 0) of the next start, reading the file. */
    static Map<?, ?> nextStart(DranonorApp app) {
        return (Map<?, ?>) new ProcessCallable(app, (byte) 0).call();
    }

    @Test
    public void valuesSetInTheGameAreReadBackAtTheNextStart() {
        DranonorApp app = start();
        EglRenderer engine = app.getLoop();
        engine.handler.post(() -> {
            PlayerPrefsStore.setInt(3, "reward_tokens");
            PlayerPrefsStore.instance.setInt(1, "unlocked_black hole");
            // The value mixes non-ASCII text, XML special characters and percent and plus signs,
            // and all of them must survive the round trip unchanged.
            PlayerPrefsStore.setString("player_who_recommended_me", "Zoë & <Max>+1%");
            PlayerPrefsStore.save();
        });
        StartTest.runEngine(engine, 100);

        assertEquals(new File(app.getApplicationInfo().dataDir, "shared_prefs/com.dalranor.animalsmash.v2.playerprefs.xml"),
                app.playerPrefs.file);
        // Integers come back as Integer, the string comes back unchanged, and the key with a space
        // keeps its space.
        assertEquals(Map.of("reward_tokens", 3, "unlocked_black hole", 1, "player_who_recommended_me", "Zoë & <Max>+1%"),
                nextStart(app));
    }

    @Test
    public void backupRecoveryRemoveAndUnreadableFile() throws Exception {
        DranonorApp app = start();
        PlayerPrefsStore store = app.playerPrefs;
        store.file.getParentFile().mkdirs();
        // A save cut short: the main file is gone and its .bak holds the last values.
        Files.writeString(store.backupFile.toPath(), "<map><int name=\"a%20b\" value=\"5\" /><string name=\"s\">x%2By</string>"
                + "<boolean name=\"on%20off\" value=\"true\" /></map>");
        Map<?, ?> loaded = nextStart(app);
        // Names and text in the file are percent-encoded, so a%20b reads as "a b" and x%2By as
        // "x+y".
        assertEquals(5, loaded.get("a b"));
        assertEquals("x+y", loaded.get("s"));
        // Recovery writes the backup's values as the main file and removes the .bak.
        assertTrue(store.file.isFile() && !store.backupFile.exists());

        // install puts the loaded map into the static store as a start would, so hasKey, remove
        // and save act on it.
        PlayerPrefsStore.install(loaded);
        assertTrue(PlayerPrefsStore.hasKey("a b"));
        PlayerPrefsStore.remove("a b");
        assertFalse(PlayerPrefsStore.hasKey("a b"));
        PlayerPrefsStore.save();
        // The removed key is gone from the file; the boolean the game does not use is kept as it was.
        assertEquals(Set.of("s", "on off"), nextStart(app).keySet());

        // A file that cannot be parsed: what was read stays, and a copy is kept as .unreadable.
        Files.writeString(store.file.toPath(), "<map><int name=\"n\" value=\"1\" /><int");
        // The int read before the cut-off is kept, and the broken tail is dropped.
        assertEquals(Map.of("n", 1), nextStart(app));
        assertTrue(new File(store.file.getPath() + ".unreadable").isFile());
    }
}

/*
 * Checks a cloud backup round trip through the service that ServiceHolder holds: game start
 * registers it, GameServicesControl's Init connects it, and BackupControl's SaveToCloud and
 * LoadFromCloud write and restore prefs and a saved-creature file. Each press is posted to the
 * engine handler, given a 100 ms engine run, and judged by backup.statusText. The last part
 * overwrites the backup with three raw bytes through SaveCloudData and checks that the load then
 * fails and leaves the prefs alone.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.GameActivity;
import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import dranonor.engine.GameObject;
import dranonor.engine.TextMeshProUGUI;
import unnamed.ByteArrayWrapper;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.Platform;
import unnamed.PlayerPrefsStore;
import unnamed.ServiceHolder;

/** Play Games is set up with the first screen and signs in; a cloud backup saves prefs and creatures and loads them back. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    @Test
    public void aCloudBackupRestoresThePrefsAndSavedCreatures() throws Exception {
        // The holder is cleared first, so the assertSame below shows that startGame's activity set
        // it.
        ServiceHolder.instance = null;
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = ((DranonorApp) activity.getApplication()).getLoop();
        // Play Games is set up when the first activity is created (not at launch).
        assertSame(activity.getApplication(), ServiceHolder.instance.app);
        BackupControl backup = new BackupControl();
        // statusText gets its own text object; each press reports Saved, Loaded or Load failed
        // into it.
        backup.statusText = new TextMeshProUGUI();
        engine.handler.post(() -> {
            GameObject controllers = new GameObject("Controllers");
            GameLoop.addComponent(controllers, GameServicesControl.instance = new GameServicesControl());
            GameLoop.addComponent(controllers, backup);
            GiftCodeTest.press(GameServicesControl.instance, "Init");
        });
        StartTest.runEngine(engine, 100);
        // Idling the main looper runs any work posted there before isConnected is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ServiceHolder.instance.isConnected());

        // The creature file holds 3 bytes in SavedCreatures under persistentDataPath; that length
        // is checked after the load.
        File creature = new File(Platform.persistentDataPath, "SavedCreatures/creature_4.bytes");
        creature.getParentFile().mkdirs();
        Files.write(creature.toPath(), new byte[] {1, 2, 3});
        engine.handler.post(() -> {
            // These values exist at save time: reward_tokens is 7 and username is Ann.
            PlayerPrefsStore.setInt(7, "reward_tokens");
            PlayerPrefsStore.setString("username", "Ann");
            GiftCodeTest.press(backup, "SaveToCloud");
        });
        StartTest.runEngine(engine, 100);
        assertEquals("Saved", backup.statusText.text);

        engine.handler.post(() -> {
            // After the save the state is changed three ways: reward_tokens goes to 0, a new
            // age_gate_shown key appears, and the creature file is deleted. The load must undo all
            // three.
            PlayerPrefsStore.setInt(0, "reward_tokens");
            PlayerPrefsStore.setInt(1, "age_gate_shown");
            creature.delete();
            GiftCodeTest.press(backup, "LoadFromCloud");
        });
        StartTest.runEngine(engine, 100);
        assertEquals("Loaded", backup.statusText.text);
        assertEquals(7, PlayerPrefsStore.getInt("reward_tokens"));
        assertEquals("Ann", PlayerPrefsStore.getString("username"));
        // age_gate_shown is missing after the load, so loading replaces the prefs instead of
        // merging the saved keys into the current ones.
        assertFalse(PlayerPrefsStore.hasKey("age_gate_shown"));
        assertEquals(3, Files.readAllBytes(creature.toPath()).length);

        // A damaged save (written by this test through the service) loads as a failure and changes nothing.
        kotlin.jvm.functions.Function1<Object, kotlin.Unit> ignore = r -> kotlin.Unit.INSTANCE;
        // SaveCloudData returns an iterator that runs as a coroutine on backup; it writes three
        // raw bytes under BackupControl.FILE_NAME, and its callback is ignored.
        engine.handler.post(() -> backup.startCoroutine((java.util.Iterator) GiftCodeTest.press(GameServicesControl.instance, "SaveCloudData",
                BackupControl.FILE_NAME, new ByteArrayWrapper(new byte[] {1, 2, 3}), "damaged", ignore)));
        StartTest.runEngine(engine, 100);
        engine.handler.post(() -> GiftCodeTest.press(backup, "LoadFromCloud"));
        StartTest.runEngine(engine, 100);
        assertEquals("Load failed", backup.statusText.text);
        // reward_tokens still holds the 7 from the earlier good load, so the failed load changed
        // nothing.
        assertEquals(7, PlayerPrefsStore.getInt("reward_tokens"));
    }
}

/*
 * Handles the messages SaveToCloud and LoadFromCloud by starting GameServicesControl's cloud
 * coroutines under the fixed name FILE_NAME. A save serializes all prefs and the saved creature
 * files into one Java-serialized byte array. A successful load stores those bytes in the static
 * pendingPayload, then applies them by wiping and reinstalling the prefs and rewriting the
 * creature files. Results and errors show in statusText, and initialize applies a payload that is
 * still pending.
 */
package dranonor.game;

import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextMeshProUGUI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ByteArrayWrapper;
import unnamed.FieldSerializer;
import unnamed.Platform;
import unnamed.PlayerPrefsStore;

/**
 * Cloud backup of the player's prefs through the Play Games saved-game stand-in: the backup
 * screen's texts and the payload that is saved and loaded.
 */
public class BackupControl extends MonoBehaviour {
    public static BackupControl instance;

    /** What is saved: when, by which app version, and the prefs text. */
    public static class CloudSavePayload {
        public static FieldSerializer[] serializers = new FieldSerializer[0];
        public Object firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue;
    }

    public final ArrayList<CloudSavePayload> backups = new ArrayList<>();
    public GameObject panel;
    public Image backgroundImage, iconImage;
    public TextMeshProUGUI titleText, statusText, progressText, dateText, sizeText, countText, versionText, messageText;

    /** The saved game's name in Play Games. */
    public static final String FILE_NAME = "dranonor_backup";
    /** A payload loaded from the cloud that the next load() puts in place. */
    public static byte[] pendingPayload;

    @Override
    public void onAwake() {
        instance = this;
    }

    @Override
    public Object callMethod(String fn, Object[] args) {
        GameServicesControl services = GameServicesControl.instance;
        // Both messages need the GameServicesControl singleton; without it they fall through to
        // EMPTY_RESULT.
        if (fn.equals("SaveToCloud") && services != null) {
            Function1<GameServicesControl.CloudSaveWriteResult, Unit> done = r -> {
                setStatus(r.getSuccess() ? "Saved" : r.getErrorMessage());
                return Unit.INSTANCE;
            };
            // payload() runs before the request starts, so the snapshot is taken when the save is
            // asked for.
            return startCoroutine((Iterator) services.callMethod("SaveCloudData",
                    new Object[] {FILE_NAME, new ByteArrayWrapper(payload()), "Dranonor backup", done}));
        }
        if (fn.equals("LoadFromCloud") && services != null) {
            Function1<GameServicesControl.CloudSaveReadResult, Unit> done = r -> {
                if (r.getSuccess()) {
                    // The bytes are parked in the static field first; whichever of
                    // PerformCloudLoadFromPendingPayload or initialize runs first applies them
                    // once, because load clears the field.
                    pendingPayload = r.getData();
                    startCoroutine(PerformCloudLoadFromPendingPayload());
                } else {
                    // A missing save shows "No backup" instead of the service's error text.
                    setStatus(r.getNotFound() ? "No backup" : r.getErrorMessage());
                }
                return Unit.INSTANCE;
            };
            return startCoroutine((Iterator) services.callMethod("LoadCloudData", new Object[] {FILE_NAME, done}));
        }
        return EMPTY_RESULT;
    }

    private void setStatus(String text) {
        if (statusText != null) statusText.setText(text);
    }

    /** Puts the pending payload in place (the prefs and the saved creatures). */
    public Iterator<Object> PerformCloudLoadFromPendingPayload() {
        // Applies the payload at once and returns an empty iterator, so the coroutine ends
        // immediately.
        setStatus(load() ? "Loaded" : "Load failed");
        return java.util.Collections.emptyIterator();
    }

    private static File creaturesDir() {
        MainController mc = MainController.instance;
        // Uses MainController's folder when it is set, otherwise SavedCreatures under the
        // persistent data path.
        return mc != null && !mc.savedCreaturesDir.isEmpty() ? new File(mc.savedCreaturesDir) : new File(Platform.persistentDataPath, "SavedCreatures");
    }

    /** The prefs and the saved creature files, serialized. */
    public static byte[] payload() {
        try {
            LinkedHashMap<String, byte[]> files = new LinkedHashMap<>();
            // Only files named creature_*.bytes are included; listFiles returns null for a missing
            // folder, which leaves the map empty.
            File[] list = creaturesDir().listFiles((d, n) -> n.startsWith("creature_") && n.endsWith(".bytes"));
            if (list != null) for (File f : list) files.put(f.getName(), Files.readAllBytes(f.toPath()));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The prefs map is written first and the files map second, and load reads them back in
            // that same order.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(PlayerPrefsStore.all());
                out.writeObject(files);
            }
            return bytes.toByteArray();
        } catch (Exception e) {
            // Any I/O failure surfaces as an unchecked exception, which ends the save before the
            // cloud request starts.
            throw new RuntimeException(e);
        }
    }

    /** Replaces the prefs and saved creatures with a pending cloud payload, if one waits; false when none was put in place. */
    @SuppressWarnings("unchecked")
    public static boolean load() {
        byte[] data = pendingPayload;
        // The field is cleared before parsing, so a payload that fails to parse is dropped rather
        // than retried.
        pendingPayload = null;
        if (data == null) return false;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            Map<String, Object> prefs = (Map<String, Object>) in.readObject();
            Map<String, byte[]> files = (Map<String, byte[]>) in.readObject();
            // Prefs are deleted only after both objects have deserialized, so an unreadable
            // payload leaves the current prefs alone; a failure while writing files comes after
            // the prefs were already replaced.
            PlayerPrefsStore.deleteAll();
            PlayerPrefsStore.install(prefs);
            PlayerPrefsStore.save();
            File dir = creaturesDir();
            dir.mkdirs();
            // Files in the payload overwrite same-named files, and creature files not in the
            // payload stay on disk.
            for (Map.Entry<String, byte[]> f : files.entrySet()) Files.write(new File(dir, f.getKey()).toPath(), f.getValue());
            return true;
        } catch (Exception e) {
            // A failure is logged and reported as false rather than thrown.
            unnamed.ChainUtils.logWarning("Cloud load failed: " + e);
            return false;
        }
    }

    /** Start-up: a payload still pending goes in place. */
    public static void initialize() {
        load();
    }
}

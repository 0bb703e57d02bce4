/*
 * Keeps one published component that fetches creature content over HTTP and tracks the flags that
 * screens read meanwhile. Downloads run on daemon worker threads, which fill a shared result array
 * and set a done flag under a lock. A coroutine iterator on the main thread polls that flag and,
 * once it is set, hands the bytes on exactly once to the journal, the arena or the breeder. Arena
 * fetches move each slot's requested, downloading and processing flags through a fixed sequence.
 * Static helpers build the content addresses, hash bytes and read the stats' seeds list.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;

import dranonor.engine.Sprite;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import unnamed.AnimalDataEntry;
import unnamed.Asset;
import unnamed.AssetLoader;
import unnamed.ClassRefs;
import unnamed.SharedHelpers;

/**
 * Downloaded creature content: the content host's address (setting "dranonor.content_base_url"),
 * the integrity hash of images (lower-case hex SHA-256 of the bytes, which must equal the first
 * entry of the stats' "seeds" list), the hi-res journal image request and the content flags of
 * the dad and mom picks. Reached as ContentControl.instance.
 */
public class ContentControl extends MonoBehaviour {
    /**
     * Set in onAwake and null until this component has woken.
     */
    public static ContentControl instance;

    /** Base address of the content host; set the system property to point it at this machine. */
    public static String contentBaseUrl = System.getProperty("dranonor.content_base_url", "https://static.example/publicfiles");

    /** Ask the player (MainController.showPrompt) before searching the arena for opponents. */
    public boolean promptBeforeSearch;
    /**
     * Set by selectAnimal during the dad or mom pick and never cleared here.
     */
    public boolean dadContentShown;
    public boolean momContentShown;
    /** A daily reward can be collected (set by the countdowns); notify: the player is to be told. */
    public boolean dailyRewardReady, dailyRewardNotify;

    /** Arena opponents being fetched: asked for, downloading, being turned into a creature. */
    public boolean enemy0Requested, enemy1Requested, enemy2Requested;
    public boolean enemy0Downloading, enemy1Downloading, enemy2Downloading;
    public boolean enemy0Processing, enemy1Processing, enemy2Processing;
    /** Local cache of downloaded opponents, and the folder of opponents shipped with the game. */
    public String dataSaverPath = new File(unnamed.Platform.persistentDataPath, "DataSaver").getPath();
    public String bundledDataSaverPath = System.getProperty("dranonor.bundled_data_saver_path", "");
    /** Last animal picked on the breeder. */
    public String selectedAnimal = "";

    // Options bound by the scene.
    public boolean option, autoStart, autoSave, quickStart, battleAnim, commandAnim, hdScale, damageDisplay, quickFact, egg, vagent, exitGame, autoNarration;
    public String themeName, bgmOn, bgmOff, autoPlay;

    @Override
    public void onAwake() {
        // Only publishes the instance; downloads start when a screen calls one of the request
        // methods.
        instance = this;
    }

    /** The start-up step: no content is fetched before a screen asks for it. */
    public final void initialize() { }

    /**
     * A breeder pick whose full sprite is not cached: the animal's graphic is loaded, cached and
     * shown, and input is accepted again. The dad's or mom's content then counts as shown.
     */
    public final void selectAnimal(String name) {
        // The name is stored even when no main controller exists; in that case nothing else
        // happens.
        selectedAnimal = name;
        MainController mc = MainController.instance;
        if (mc == null) return;
        // The pick's content counts as shown before the graphic is loaded, so it counts even when
        // the load finds no sprite.
        if (mc.breederState == MainController.breeder_state_t.pick_a_dad) dadContentShown = true;
        else if (mc.breederState == MainController.breeder_state_t.pick_a_mom) momContentShown = true;
        Asset loaded = AssetLoader.loadByPath(ClassRefs.of(Sprite.class), "Assets/Images/ButtonGraphics/" + name + ".png");
        // A missing image or an asset that is not a Sprite gives null. The animal is then still
        // shown with a null sprite, but nothing is cached.
        Sprite sprite = loaded instanceof Sprite ? (Sprite) loaded : null;
        if (sprite != null && PersistentContent.instance != null) PersistentContent.instance.AddBaseAnimalFullSpriteToCache(name, sprite);
        mc.showAnimal(name, sprite, "");
        mc.onBaseAnimalShown();
        // The primary text is the localized name in upper case, set after the animal is shown.
        mc.setPrimaryText(SharedHelpers.toUpperCurrent(MainController.getLocalizedText(1, name, false)));
    }

    // ---- integrity

    /** Lower-case hex SHA-256 of the bytes ("" for none). */
    public static String hashBytes(byte[] bytes) {
        if (bytes == null) return "";
        try {
            StringBuilder sb = new StringBuilder();
            // Each byte is masked to 0..255 and written as two hex digits, so -1 becomes "ff" and
            // a 32-byte digest gives 64 characters.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /** Entry i (from 0) of the stats' comma-separated "seeds" list, "" when absent. */
    public static String seedAt(AnimalDataEntry stats, int index) {
        if (stats == null) return "";
        Object seeds = stats.get("seeds");
        if (seeds == null) return "";
        // Seeds "h1, h2,h3" with index 1 give "h2", and an index out of range gives no seed.
        String[] parts = seeds.toString().split(",");
        return index >= 0 && index < parts.length ? parts[index].trim() : "";
    }

    /** The n-th seed counted from 1 (hashStats(stats, 1) is the image hash). */
    public static String hashStats(AnimalDataEntry stats, int n) {
        // An n of 0 or less asks for a negative index and so gives no seed.
        return seedAt(stats, n - 1);
    }

    // ---- downloads

    /** Address of the full-size image of the cross of a and b. */
    public static String imageUrl(String a, String b) {
        // a "Cat" and b "Dog" give <base>/CatDog/CatDog (full_size_merged_2).webp; the two names
        // are joined without a separator.
        return contentBaseUrl + "/" + a + b + "/" + a + b + " (full_size_merged_2).webp";
    }

    /** Downloads the body of url (null on failure or an empty body); runs on a worker thread. */
    public static byte[] download(String url) {
        try {
            // The names hold spaces, which a request line cannot carry unescaped.
            HttpURLConnection c = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            // Connect and read timeouts are 15 seconds each. The read timeout applies to each wait
            // for data, not to the whole body.
            c.setConnectTimeout(15000);
            c.setReadTimeout(15000);
            try {
                // Any status outside 200..299 counts as failure, and the body is not read.
                if (c.getResponseCode() / 100 != 2) return null;
                try (InputStream in = c.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    // Reads until the stream reports its end; the whole body is buffered in
                    // memory.
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    return out.size() > 0 ? out.toByteArray() : null;
                }
            } finally {
                // Runs on every path out of the block, including the early null return.
                c.disconnect();
            }
        } catch (Exception e) {
            // Any failure, such as a malformed address, a timeout or a read error, becomes null,
            // so callers cannot tell the causes apart.
            return null;
        }
    }

    /** Address of the shared (untranslated) stats text of the cross of a and b. */
    public static String statsUrl(String a, String b) {
        // Uses the same folder as imageUrl, so "Cat" and "Dog" give <base>/CatDog/CatDog
        // (stats_SHARED_3).txt.
        return contentBaseUrl + "/" + a + b + "/" + a + b + " (stats_SHARED_3).txt";
    }

    /**
     * Requests the hi-res image of a journal pair: the image and its stats are downloaded, the
     * stats saved to <persistentDataPath>/HiRes/<A><B>.txt, and the journal gets both through
     * gotFullResImage (it checks the hash itself).
     */
    public final void requestHiResImage(String a, String b) {
        // Returns at once; the routine does the work over later frames.
        startCoroutine(hiResRoutine(a, b));
    }

    public final void showPair(String a, String b) { requestHiResImage(a, b); }

    private Iterator hiResRoutine(String a, String b) {
        final Object[] result = new Object[2];
        // result and done are shared with the worker thread. done is also the lock, and every read
        // and write of both happens inside synchronized (done), so the main thread sees what the
        // worker wrote.
        final boolean[] done = new boolean[1];
        Thread worker = new Thread(() -> {
            byte[] image = download(imageUrl(a, b));
            // The stats are fetched only when the image arrived, so a failed image costs a single
            // request.
            byte[] stats = image != null ? download(statsUrl(a, b)) : null;
            String path = null;
            if (stats != null) {
                File dir = new File(unnamed.Platform.persistentDataPath, "HiRes");
                // The result of mkdirs is not checked; if the folder cannot be made, opening the
                // file fails and the path stays null.
                dir.mkdirs();
                File f = new File(dir, a + b + ".txt");
                // An existing file of the same name is overwritten.
                try (FileOutputStream out = new FileOutputStream(f)) {
                    out.write(stats);
                    path = f.getPath();
                } catch (IOException e) {
                    path = null;
                }
            }
            synchronized (done) {
                // The image is passed on only when the stats were saved, so the journal never gets
                // an image without a path.
                result[0] = path != null ? image : null;
                result[1] = path;
                done[0] = true;
            }
        }, "content-download");
        // The thread is a daemon, so a pending download does not keep the process alive at exit.
        worker.setDaemon(true);
        worker.start();
        return new Iterator() {
            boolean finished;
            public boolean hasNext() { return !finished; }
            public Object next() {
                byte[] image;
                String path;
                synchronized (done) {
                    // While the worker is still running, next returns null and finished stays
                    // false, so the routine is polled again.
                    if (!done[0]) return null;
                    image = (byte[]) result[0];
                    path = (String) result[1];
                }
                // Set before delivery, so the result is handled exactly once, even when no image
                // arrived.
                finished = true;
                // A failed download, or no journal, ends the routine without any callback.
                if (image != null && JournalControl.instance != null) {
                    Sprite sprite = SpriteCreateUtil.Companion.createSprite(image);
                    JournalControl.instance.gotFullResImage(sprite, image, path);
                }
                return null;
            }
        };
    }

    // ---- arena opponents

    public final void requestEnemy0(String a, String b) { requestEnemy(0, a, b); }

    public final void requestEnemy1(String a, String b) { requestEnemy(1, a, b); }

    public final void requestEnemy2(String a, String b) { requestEnemy(2, a, b); }

    /**
     * Any slot other than 0 or 1 sets slot 2's flags, so slot 5 does too.
     */
    private void setFlags(int slot, boolean requested, boolean downloading, boolean processing) {
        switch (slot) {
            case 0: enemy0Requested = requested; enemy0Downloading = downloading; enemy0Processing = processing; break;
            case 1: enemy1Requested = requested; enemy1Downloading = downloading; enemy1Processing = processing; break;
            default: enemy2Requested = requested; enemy2Downloading = downloading; enemy2Processing = processing; break;
        }
    }

    /** Called on the main thread with a downloaded cross: image and stats (null image on failure). */
    public interface CrossReceiver {
        void received(byte[] image, AnimalDataEntry stats);
    }

    /**
     * Downloads the cross of a and b (image, translated stats, shared stats) on a worker thread;
     * the receiver runs on the main thread with the image and the stats (translated first).
     */
    public final void fetchCross(String a, String b, CrossReceiver receiver) {
        // Read on the calling thread before the worker starts, so a change to the pref during the
        // download is not used.
        String lang = unnamed.PlayerPrefsStore.getString("lang");
        final Object[] result = new Object[3];
        final boolean[] done = new boolean[1];
        Thread worker = new Thread(() -> {
            byte[] image = download(imageUrl(a, b));
            // Both stats files are fetched only after the image arrived; a failed image leaves all
            // three results null.
            byte[] translated = image != null ? download(contentBaseUrl + "/" + a + b + "/" + a + b + " (stats_" + languageFile(lang) + ").txt") : null;
            byte[] shared = image != null ? download(statsUrl(a, b)) : null;
            synchronized (done) {
                result[0] = image;
                result[1] = translated;
                result[2] = shared;
                done[0] = true;
            }
        }, "content-download");
        worker.setDaemon(true);
        worker.start();
        startCoroutine(new Iterator() {
            boolean finished;
            public boolean hasNext() { return !finished; }
            public Object next() {
                synchronized (done) {
                    if (!done[0]) return null;
                }
                finished = true;
                byte[] image = (byte[]) result[0];
                AnimalDataEntry stats = new AnimalDataEntry();
                if (MainController.instance != null) {
                    // The translated text is applied first and then the shared text, both into one
                    // fresh entry; without a main controller the entry stays empty.
                    if (result[1] != null) MainController.instance.applyStatsText(stats, new String((byte[]) result[1], java.nio.charset.StandardCharsets.UTF_8));
                    if (result[2] != null) MainController.instance.applyStatsText(stats, new String((byte[]) result[2], java.nio.charset.StandardCharsets.UTF_8));
                }
                // The image is passed only when the shared stats arrived, so a missing shared file
                // counts as failure even when the image downloaded. The receiver is called exactly
                // once, with a null image on failure.
                receiver.received(result[2] != null ? image : null, stats);
                return null;
            }
        });
    }

    /** Fetches the cross of an arena slot and hands it to ArenaControl. */
    public final void requestEnemy(int slot, String a, String b) {
        // The slot stays requested and downloading until the cross arrives.
        setFlags(slot, true, true, false);
        fetchCross(a, b, (image, stats) -> {
            // The slot is processing only while deliverEnemy runs on the main thread. All its
            // flags are cleared afterwards, also when deliverEnemy returned early for a null
            // image.
            setFlags(slot, true, false, true);
            deliverEnemy(slot, image, stats);
            setFlags(slot, false, false, false);
        });
    }

    /** Fetches the result of breeding a (dad) with b (mom) for the breeder screen. */
    public final void requestResult(String a, String b) {
        fetchCross(a, b, (image, stats) -> {
            // A failed fetch reaches onResultReceived with a null image.
            if (MainController.instance != null) MainController.instance.onResultReceived(a, b, image, stats);
        });
    }

    private void deliverEnemy(int slot, byte[] image, AnimalDataEntry stats) {
        ArenaControl arena = ArenaControl.instance;
        // With no arena or no image, nothing is stored and no arena method is called.
        if (arena == null || image == null) return;
        Sprite sprite = SpriteCreateUtil.Companion.createSprite(image);
        switch (slot) {
            case 0: arena.setEnemy0Sprite(sprite); arena.setEnemy0Bytes(image); arena.setEnemy0Data(stats); break;
            case 1: arena.setEnemy1Sprite(sprite); arena.setEnemy1Bytes(image); arena.setEnemy1Data(stats); break;
            default: arena.setEnemy2Sprite(sprite); arena.setEnemy2Bytes(image); arena.setEnemy2Data(stats); break;
        }
        try {
            // Calls the arena method by name after all three setters have run, so slot 1 calls
            // GotAllEnemy1Data.
            arena.callMethod("GotAllEnemy" + slot + "Data", new Object[0]);
        } catch (Exception e) {
            // A failing call is logged, not rethrown, so requestEnemy still clears the slot's
            // flags.
            ErrorLogger.addLog(e.toString());
        }
    }

    /** Stats file suffix of a language pref ("English" when unset). */
    public static String languageFile(String lang) {
        if (lang == null || lang.isEmpty()) return "English";
        // The first letter is made upper case and the rest lower case, so "fRENCH" gives "French"
        // and "de" gives "De".
        return Character.toUpperCase(lang.charAt(0)) + lang.substring(1).toLowerCase();
    }
}

/*
 * Keeps saved games in an insertion-ordered map keyed by name, plus a set of unlocked achievement
 * ids. Every request is reported as Success through a callback run synchronously on the caller's
 * thread. The map is guarded by locking on it, and the callbacks run after the lock is released,
 * so they may call back into the client.
 */
package unnamed;

/** The Play Games client of the platform: ready once set up; no sign-in result is pending. */
public class PlayGamesClient {
    private final ClientState state = new ClientState();

    public final boolean isReady() {
        return true;
    }

    public final ClientState getState() {
        return state;
    }

    // Saved games and achievements of the stand-in, kept in memory (used by GameServicesControl).
    private final java.util.LinkedHashMap<String, VersionEntry> savedGames = new java.util.LinkedHashMap<>();
    public final java.util.LinkedHashSet<String> unlockedAchievements = new java.util.LinkedHashSet<>();

    /** Opens (creating if needed) the saved game; cb(status, entry). */
    public final void openFile(String name, FieldWriter cb) {
        VersionEntry e;
        // The entry is built from its name only on the first open; later opens of that name return
        // the same object.
        synchronized (savedGames) { e = savedGames.computeIfAbsent(name, VersionEntry::new); }
        cb.invoke(OperationStatus.Success, e);
    }

    /** Writes the contents and description; cb(status, entry). */
    public final void commit(VersionEntry entry, DescriptionUpdate update, byte[] data, FieldWriter cb) {
        synchronized (savedGames) {
            entry.contents = data;
            if (update != null && update.description != null) entry.metadata.description = update.description;
            entry.metadata.modifiedMillis = System.currentTimeMillis();
            // Putting under metadata.name also adds an entry that was never opened, and replaces
            // any entry of that name.
            savedGames.put(entry.metadata.name, entry);
        }
        cb.invoke(OperationStatus.Success, entry);
    }

    /** Lists the saved games; cb(status, list of VersionEntry). */
    public final void fetchMetadataList(FieldWriter cb) {
        ModCountArrayList list;
        // The list is a snapshot, so later commits do not change it.
        synchronized (savedGames) { list = new ModCountArrayList(savedGames.values()); }
        cb.invoke(OperationStatus.Success, list);
    }

    /** Reads the contents; cb(status, bytes). */
    public final void readContents(VersionEntry entry, kotlin.jvm.functions.Function2<OperationStatus, ByteArrayWrapper, kotlin.Unit> cb) {
        byte[] data = entry.contents;
        // An entry never committed has null contents and yields a null wrapper, still with
        // Success.
        cb.invoke(OperationStatus.Success, data == null ? null : new ByteArrayWrapper(data));
    }

    public final void unlockAchievement(String id) {
        // Adding an id twice leaves the set unchanged.
        synchronized (unlockedAchievements) { unlockedAchievements.add(id); }
    }

    /** The client's sign-in state: the result of a sign-in still being resolved, if any. */
    public static final class ClientState {
        public volatile Object pendingResult;
    }
}

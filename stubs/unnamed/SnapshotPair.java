// Stand-in for Play Games' SnapshotsClient.DataOrConflict: the opened snapshot, kept in memory.
package unnamed;

public class SnapshotPair {
    public Snapshot snapshot = new Snapshot();

    public Snapshot getSnapshot() {
        return snapshot;
    }

    /** An opened saved game: its contents in memory. */
    public static final class Snapshot {
        public byte[] contents = new byte[0];

        public byte[] readContents() {
            return contents;
        }
    }
}

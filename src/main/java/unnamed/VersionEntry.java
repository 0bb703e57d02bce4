/*
 * Pairs a saved game's metadata with its raw contents. The metadata is built from the name and
 * can't be replaced, while description, modification time and contents are left for callers to
 * set. contents stays null until assigned, and fileName returns the name unchanged.
 */
package unnamed;

/**
 * A saved game of the Play Games stand-in: its metadata and its contents.
 */
public final class VersionEntry {
    /** Name, description and last change of a saved game. */
    public static final class Metadata {
        public final String name;
        public String description = "";
        public long modifiedMillis;

        public Metadata(String name) {
            this.name = name;
        }

        public String fileName() {
            return name;
        }

        public long getModifiedMillis() {
            return modifiedMillis;
        }
    }

    public final Metadata metadata;
    public byte[] contents;

    public VersionEntry(String name) {
        this.metadata = new Metadata(name);
    }
}

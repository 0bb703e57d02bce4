// Stand-in for Play Games' SnapshotMetadata entry in a data buffer: its unique name.
package unnamed;

public class SnapshotEntry implements Freezable {
    public String uniqueName = "";

    public String fileName() {
        return uniqueName;
    }

    @Override
    public Object freeze() {
        // Returns this object, where Play services' freeze returns a frozen copy.
        return this;
    }
}

package unnamed;

/**
 * Log tag of the storage-not-low tracker.
 */
public abstract class StorageTags {
    public static final String TAG = Strings.tag("StorageNotLowTracker");
}

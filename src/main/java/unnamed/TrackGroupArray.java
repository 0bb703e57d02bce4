/*
 * Immutable list of TrackGroups with value equality and a lazily cached hash. The constructor
 * copies the varargs into a Converter2 and compares every pair, reporting duplicates through
 * LogHelper. EMPTY is the shared zero-length instance.
 */
package unnamed;

public final class TrackGroupArray
{
    public static final TrackGroupArray EMPTY;
    public final int length;
    public final Converter2 trackGroups;
    /**
     * Zero means not yet computed, so a list whose real hash is 0 is recomputed on every call.
     */
    public int hashCodeCache;
    
    static {
        EMPTY = new TrackGroupArray(new TrackGroup[0]);
        // Only reads the shared value so that its holder gets initialized.
        final String unused = SharedStrings.value;
    }
    
    public TrackGroupArray(final TrackGroup... elements) {
        this.trackGroups = Converters.copyOf(elements);
        this.length = elements.length;
        // Duplicates are reported but still kept.
        for (int i = 0; i < this.trackGroups.count; ++i) {
            for (int j = i + 1; j < this.trackGroups.count; ++j) {
                if (((TrackGroup)this.trackGroups.get(i)).equals(this.trackGroups.get(j))) {
                    LogHelper.report("TrackGroupArray", "",
                            new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }
    
    public final TrackGroup getTrackGroup(final int n) {
        return (TrackGroup)this.trackGroups.get(n);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || TrackGroupArray.class != o.getClass()) {
            return false;
        }
        final TrackGroupArray trackGroupArray = (TrackGroupArray)o;
        // Length is compared first as a cheap check before the element-by-element list comparison.
        return this.length == trackGroupArray.length && this.trackGroups.equals(trackGroupArray.trackGroups);
    }
    
    @Override
    public final int hashCode() {
        // Not synchronized, so concurrent callers may each compute the hash. They all store the
        // same value.
        int hash = this.hashCodeCache;
        if (hash == 0) {
            hash = this.trackGroups.hashCode();
            this.hashCodeCache = hash;
        }
        return hash;
    }
    
    @Override
    public final String toString() {
        return this.trackGroups.toString();
    }
}

/*
 * Bundles a TrackGroup with one int id and one boolean flag per group element, plus a multiple
 * setting, and gives the bundle value semantics through equals and hashCode.
 */
package unnamed;

import java.util.Arrays;

public final class AdConfig5 {
    public final TrackGroup format;
    public final boolean multiple;
    public final int[] ids;
    public final boolean[] flags;
    public final int count;

    static {
        String empty = EmptyBytes.value;
    }

    /**
     * Both arrays must have exactly trackGroup.length entries, and that check goes to
     * checkArgument before anything is stored. multiple is kept only when count exceeds 1, so a
     * group of length 1 always stores false.
     */
    public AdConfig5(TrackGroup trackGroup, boolean multiple, int[] ids, boolean[] flags) {
        this.count = trackGroup.length;
        MeasurementServiceBase.checkArgument(count == ids.length && count == flags.length);
        this.format = trackGroup;
        this.multiple = multiple && count > 1;
        // Both arrays are copied, so later writes to the caller's arrays cannot change this
        // object's equality or hash.
        this.ids = ids.clone();
        this.flags = flags.clone();
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || AdConfig5.class != other.getClass()) {
            return false;
        }
        AdConfig5 that = (AdConfig5) other;
        return this.multiple == that.multiple && this.format.equals(that.format) && Arrays.equals(this.ids, that.ids) && Arrays.equals(this.flags, that.flags);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds in the same four fields that equals compares. Example: a format hash of 2 with
        // multiple true gives (2*31+1)*31 = 1953, before the ids hash is added and the sum is
        // multiplied by 31.
        return Arrays.hashCode(this.flags) + ((Arrays.hashCode(this.ids) + (((this.format.hashCode() * 31) + (this.multiple ? 1 : 0)) * 31)) * 31);
    }
}

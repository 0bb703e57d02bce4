/*
 * Holds a fixed set of seven allow flags, per-key override maps and a sparse set of boolean flags.
 * The values come either from a SnapshotBuilder or from defaults that allow everything. The
 * copying constructor first runs the inherited copyFrom on the builder. It then copies each
 * override map into a new HashMap and clones the flag array, so adding or removing entries in the
 * builder's containers later does not change the snapshot.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.Map;

public final class ConfigSnapshot extends SessionState {
    public final boolean allowNetwork;
    public final boolean allowStorage;
    public final boolean allowCookies;
    public final boolean allowScripts;
    public final boolean allowImages;
    public final boolean allowFonts;
    public final boolean allowMedia;
    public final SparseArray perKeyOverrides;
    public final SparseBooleanArray flags;

    public ConfigSnapshot(SnapshotBuilder state) {
        super(0);
        this.copyFrom(state);
        this.allowNetwork = state.allowNetwork;
        this.allowStorage = state.allowStorage;
        this.allowCookies = state.allowCookies;
        this.allowScripts = state.allowScripts;
        this.allowImages = state.allowImages;
        this.allowFonts = state.allowFonts;
        this.allowMedia = state.allowMedia;
        SparseArray overrides = state.perKeyOverrides;
        SparseArray sparseArray = new SparseArray<>();
        // Each value is cast to Map and copied into a fresh HashMap under the same key. An empty
        // source array gives an empty array in the snapshot.
        for (int k = 0; k < overrides.size(); ++k) {
            sparseArray.put(overrides.keyAt(k), new HashMap<>((Map) overrides.valueAt(k)));
        }
        this.perKeyOverrides = sparseArray;
        SparseBooleanArray sparseBooleanArray = state.flags;
        this.flags = sparseBooleanArray.clone();
    }

    /**
     * Default snapshot with empty overrides, no flags and every allow flag set to true.
     */
    public ConfigSnapshot() {
        this.perKeyOverrides = new SparseArray<>();
        this.flags = new SparseBooleanArray();
        this.allowNetwork = true;
        this.allowStorage = true;
        this.allowCookies = true;
        this.allowScripts = true;
        this.allowImages = true;
        this.allowFonts = true;
        this.allowMedia = true;
    }
}

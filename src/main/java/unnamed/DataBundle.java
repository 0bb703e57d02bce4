/*
 * Wraps a string-keyed map whose entries are copied when the bundle is built. It offers string
 * lookups, plus equals and hashCode that compare Object[] values by content rather than by
 * identity. EMPTY is built once, from an empty map, in the static initializer.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DataBundle {
    public static final DataBundle EMPTY;
    public final HashMap values;

    /**
     * new HashMap copies the mappings, so later puts into the source bundle's map do not show
     * through here. The value objects themselves are shared.
     */
    public DataBundle(DataBundle bundle) {
        this.values = new HashMap(bundle.values);
    }

    /**
     * Returns null both when the key is absent and when its value is not a String, so callers
     * cannot tell those two cases apart.
     */
    public final String getString(String str) {
        Object retrieve = this.values.get(str);
        String castedStr = null;
        if (retrieve instanceof String) castedStr = (String) retrieve;

        return castedStr;
    }

    /**
     * True only for a non-null value whose class is String or a subtype. A key mapped to null
     * gives false.
     */
    public final boolean hasString(String str) {
        Object retrieve = this.values.get(str);
        return retrieve != null && String.class.isAssignableFrom(retrieve.getClass());
    }

    public final boolean equals(Object other) {
        HashMap otherMap;
        Set entrySet;
        HashMap thisMap;
        Object otherValue;
        Object thisValue;
        if (this == other) return true;

        if (other == null || DataBundle.class != other.getClass()) return false;

        otherMap = ((DataBundle) other).values;
        thisMap = this.values;
        entrySet = thisMap.keySet();

        // Key sets are compared first. Bundles with different keys are therefore unequal without
        // any value being examined.
        if (!CameraAccess.areEqual((Set) entrySet, otherMap.keySet())) return false;

        final Iterator iter = entrySet.iterator();
        boolean pairProcessed = false;
        Object[] thisValAsObjs;
        Object[] otherValAsObjs;
        while (true) {
            if (iter.hasNext()) {
                String key = (String) iter.next();
                thisValue = thisMap.get(key);
                otherValue = otherMap.get(key);

                // The key sets are equal, so both maps hold this key, and a null here means the
                // key is mapped to null. Null matches only null.
                if (thisValue == null || otherValue == null) {
                    pairProcessed = thisValue == otherValue;
                } else if (thisValue instanceof Object[] && otherValue instanceof Object[]) {
                    thisValAsObjs = (Object[]) thisValue;
                    otherValAsObjs = (Object[]) otherValue;

                    pairProcessed = ArrayUtil.contentDeepEquals(thisValAsObjs, otherValAsObjs);
                } else {
                    pairProcessed = thisValue.equals(otherValue);
                }
            } else {
                return true;
            }
            // Stops at the first pair that differs and returns false. The loop returns true only
            // after every key has matched.
            if (!pairProcessed) {
                return pairProcessed;
            }
        }
    }

    public final int hashCode() {
        final Set<Map.Entry<String,Object>> entries = this.values.entrySet();
        Object valHash;
        int uniqueHash = 0;

        for (Map.Entry<String,Object> entry : entries) {
            // An array value hashes as the key hash XOR Arrays.deepHashCode, the same shape
            // Map.Entry.hashCode gives other values. Content-equal arrays therefore hash alike, as
            // equals requires.
            if (entry.getValue() instanceof Object[]) {
                final Object[] objs = (Object[]) entry.getValue();
                valHash = Objects.hashCode((Object) (entry.getKey())) ^ Arrays.deepHashCode(objs);

            } else {
                valHash = entry.hashCode();
            }
            // Adding the entry hashes makes the result independent of HashMap iteration order. Int
            // overflow wraps silently.
            uniqueHash += (int) valHash;
        }

        // For example, entries hashing to 2 and 3 sum to 5, and the method returns 155.
        return 31 * uniqueHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Data {");
        // FieldSelector id 24 renders each entry as "key : value" and expands arrays.
        String str = CollectionStrings.joinToString(this.values.entrySet(), null, null, null, new FieldSelector((byte) 24), 31);

        return StringUtils.appendTwo(sb, str, "}");
    }

    public DataBundle(LinkedHashMap map) {
        this.values = new HashMap(map);
    }

    static {
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        final DataBundle emptyBundle = new DataBundle(linkedHashMap);

        // The empty bundle is registered with ClientFactoryImpl before it is published as EMPTY.
        ClientFactoryImpl.register(emptyBundle);
        EMPTY = emptyBundle;
    }
}
